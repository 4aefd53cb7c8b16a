/*
 * Hosts the login screen: it places a LoginFragment set up with where to go after login, keeps a
 * reference to it across recreation, and forwards activity results to it. The companion holds the
 * intent extra key and the DESTINATION values that callers pass in. It also handles the toolbar Up
 * button and can log signing-certificate hashes.
 */
package com.quaberel.features.auth.login

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.quaberel.R
import com.quaberel.databinding.LoginActivityBinding
import com.facebook.CallbackManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class LoginActivity : AppCompatActivity() {

    private val TAG = "LoginActivity"

    private lateinit var binding : LoginActivityBinding


    private lateinit var callbackManager: CallbackManager

    private lateinit var loginFragment: LoginFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)

        title = "Login"
        setContentView(R.layout.login_activity)

        if (savedInstanceState == null) {

            // On first creation the intent must carry a DESTINATION under ARGS_WHERE_TO_GO,
            // because a missing extra makes this non-null cast throw.
            val destination = intent.getSerializableExtra(ARGS_WHERE_TO_GO) as DESTINATION

            loginFragment = LoginFragment.newInstance(destination)

            // commitNow attaches the fragment synchronously, so it is in place before onCreate
            // returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, loginFragment)
                .commitNow()
        } else {
            // After recreation the fragment manager restores the fragment itself, so only the
            // reference is looked up again for use in onActivityResult.
            loginFragment = supportFragmentManager.findFragmentById(R.id.container) as LoginFragment
        }
    }


    // Logs the Base64 SHA hash of each app signing certificate
    fun printHashKey() {
        try {
            val info = packageManager.getPackageInfo(
                this.packageName,
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                // "SHA" yields a SHA-1 digest. Base64's DEFAULT flag appends a trailing newline to
                // the logged key.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = String(Base64.encode(md.digest(), Base64.DEFAULT))
                Log.d("TESTAG", "printHashKey() Hash Key: $hashKey")
            }
        } catch (e: NoSuchAlgorithmException) {
            Log.d("TESTAG", "printHashKey()")
        } catch (e: Exception) {
            Log.d("TESTAG", "printHashKey()")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow behaves like the back button.
            android.R.id.home -> {
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passing the result on means the fragment receives every result delivered to this
        // activity.
        loginFragment.onActivityResult(requestCode, resultCode, data)
    }
    companion object {
        const val ARGS_WHERE_TO_GO = "where_to_go"

        /**
         * screen is a text label for each target; enums are Serializable, which lets a value
         * travel as an intent extra.
         */
        enum class DESTINATION(val screen : String) {
            MAIN_ACTIVITY("Go to HomeScreen"), CART_ACTIVITY("Go to Cart")
        }
    }
}
