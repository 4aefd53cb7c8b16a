/*
 * Hosts the signup screen. It takes the destination passed in its launch intent and puts a
 * SignUpFragment built from it into the container, and it treats the toolbar's home button as a
 * back press.
 */
package com.quaberel.features.auth.signup

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.quaberel.R
import com.quaberel.features.auth.login.LoginActivity

class SignUpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        title = "Signup"
        // Runs only on a first start. After recreation the fragment manager restores the existing
        // fragment, so it is not built again.
        if (savedInstanceState == null) {
            val destination =
                intent.getSerializableExtra(LoginActivity.ARGS_WHERE_TO_GO) as LoginActivity.Companion.DESTINATION
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SignUpFragment.newInstance(destination))
                .commitNow()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
