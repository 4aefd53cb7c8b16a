/*
 * Fills the profile texts from the user saved in UtilPref. It opens the privacy and contact pages
 * in whatever app handles their URLs, and logging out clears the stored user and closes the
 * screen.
 */
package com.quaberel.features.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quaberel.R
import com.quaberel.utils.Const
import com.quaberel.utils.UtilPref

/**
 * The stored user's profile, the store's pages, and logout.
 */
class ProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        title = "Profile"

        // With no stored user, the texts keep their layout values.
        UtilPref.getUserInfo(this)?.let { user ->
            findViewById<TextView>(R.id.txt_name).text = user.getFullName()
            findViewById<TextView>(R.id.txt_email).text = user.email
            findViewById<TextView>(R.id.txt_phone).text = user.contact
            findViewById<TextView>(R.id.txt_address).text = user.address
        }
        findViewById<View>(R.id.btn_privacy_policy).setOnClickListener { openPage(Const.privacyPolicy) }
        findViewById<View>(R.id.btn_contact_us).setOnClickListener { openPage(Const.contactUs) }
        // Logs out before finishing, so the next screen already sees no stored user.
        findViewById<View>(R.id.btn_logout).setOnClickListener {
            UtilPref.logout(this)
            finish()
        }
    }

    /**
     * ACTION_VIEW hands the URL to another app; if none can handle it, startActivity throws
     * ActivityNotFoundException.
     */
    private fun openPage(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
