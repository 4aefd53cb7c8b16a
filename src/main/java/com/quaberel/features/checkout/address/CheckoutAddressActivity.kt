/*
 * Hosts the checkout address form, choosing billing or shipping from the ARGS_TYPE int extra, and
 * hands a result back to the activity that started it. The fragment finishes with RESULT_OK and
 * the address JSON, while back or up navigation finishes with RESULT_CANCELED.
 */
package com.quaberel.features.checkout.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.quaberel.R

class CheckoutAddressActivity : AppCompatActivity() {

    companion object {
        const val RC_BILLING_ADDRESS = 0x00
        val RC_SHIPPING_ADDRESS = 0x01
        val RC_CONFIRMATION = 0x02

        /**
         * The same key carries the address type in and the JSON address back out.
         */
        val ARGS_TYPE = "args_address"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout_address)
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            val addressType = intent.getIntExtra(ARGS_TYPE, 0)
            // Any value other than 0 is treated as shipping.
            title = if (addressType == 0) "Billing Address" else "Shipping Address"

            // commitNow applies the transaction synchronously, before onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    CheckoutAddressFragment.newInstance(addressType)
                )
                .commitNow()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow acts like back and returns a cancelled result.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        setResult(Activity.RESULT_CANCELED, intent)
        finish()

        super.onBackPressed()
    }
}
