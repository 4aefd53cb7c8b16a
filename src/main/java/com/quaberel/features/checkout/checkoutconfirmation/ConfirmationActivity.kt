/*
 * Shows an order summary and closes it. It reads the subtotal and total doubles from the launching
 * intent, using the keys defined on CheckoutActivity, and writes them into the layout next to the
 * fixed delivery fee and discount from Const. The Continue button and the back key both go through
 * the onBackPressed override, which reports RESULT_CANCELED.
 */
package com.quaberel.features.checkout.checkoutconfirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.quaberel.databinding.ActivityConfirmationBinding
import com.quaberel.features.checkout.details.CheckoutActivity
import com.quaberel.utils.Const

class ConfirmationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        title = "Confirmation"

        super.onCreate(savedInstanceState)
        binding = ActivityConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // A missing extra falls back to 0.0, which is shown as the text "0.0".
            val subTotal: Double = it.getDoubleExtra(CheckoutActivity.ARGS_SUB_TOTAL, 0.0)
            val total: Double = it.getDoubleExtra(CheckoutActivity.ARGS_TOTAL, 0.0)

            with(binding) {
                txtOrderSubtotal.text = subTotal.toString()
                // The fee and the discount come from Const, not from the intent, so they are not
                // checked against the total that was passed in.
                txtOrderDeliveryFee.text = Const.deliveryFee.toString()
                txtOrderDiscount.text = Const.purchaseDiscount.toString()
                txtOrderTotal.text = total.toString()
            }
        }

        binding.btnContinue.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // This calls the superclass directly, so it skips the RESULT_CANCELED set in the
            // override below.
            super.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The result is set before finish(), so a caller that used startActivityForResult receives
        // a cancel with an empty intent.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
        super.onBackPressed()
    }
}
