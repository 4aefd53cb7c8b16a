/*
 * Collects an address from form fields and returns it as a JSON string to the hosting activity.
 * The address type comes in through the arguments bundle set by newInstance: 0 builds a Billing
 * object, any other value a Shipping object, both from the same eleven fields. On the button
 * click, Gson serializes the object, the string is set as a RESULT_OK extra under ARGS_TYPE, and
 * the host activity finishes.
 */
package com.quaberel.features.checkout.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.quaberel.databinding.FragmentCheckoutAddressBinding
import com.quaberel.features.order.placeOrder.Billing
import com.quaberel.features.order.placeOrder.Shipping
import com.google.gson.Gson

class CheckoutAddressFragment : Fragment() {

    /**
     * Read on every access; requireArguments throws if the fragment was made without arguments,
     * and a missing key yields 0, meaning billing.
     */
    private val addressType get() = requireArguments().getInt(CheckoutAddressActivity.ARGS_TYPE)

    private var _binding: FragmentCheckoutAddressBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it earlier throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * The type goes in the arguments bundle because that bundle is restored when the fragment
         * is recreated.
         */
        fun newInstance(addressType: Int) = CheckoutAddressFragment().apply {
            arguments = Bundle().apply { putInt(CheckoutAddressActivity.ARGS_TYPE, addressType) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container.
        _binding = FragmentCheckoutAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener is set here, once the view from onCreateView exists.
        binding.btnAddress.setOnClickListener {
            val address: String
            if (addressType == 0) {
                with(binding) {
                    // The arguments are positional, so the field order must match the Billing
                    // constructor's parameter order.
                    address = Gson().toJson(
                        Billing(
                            inputFirstName.text.toString(),
                            inputLastName.text.toString(),
                            inputCompany.text.toString(),
                            inputAddress1.text.toString(),
                            inputAddress2.text.toString(),
                            inputCity.text.toString(),
                            inputState.text.toString(),
                            inputPostalCode.text.toString(),
                            inputCountry.text.toString(),
                            inputEmail.text.toString(),
                            inputPhone.text.toString()
                        )
                    )
                }
            } else {
                with(binding) {
                    // The field order here must likewise match the Shipping constructor's
                    // parameters.
                    address = Gson().toJson(
                        Shipping(
                            inputFirstName.text.toString(),
                            inputLastName.text.toString(),
                            inputCompany.text.toString(),
                            inputAddress1.text.toString(),
                            inputAddress2.text.toString(),
                            inputCity.text.toString(),
                            inputState.text.toString(),
                            inputPostalCode.text.toString(),
                            inputCountry.text.toString(),
                            inputEmail.text.toString(),
                            inputPhone.text.toString()
                        )
                    )
                }
            }

            // The caller reads the JSON string from this key after RESULT_OK.
            val intent = Intent()
            // The context is the hosting activity while the fragment is attached, so the result is
            // set on it and it is closed.
            intent.putExtra(CheckoutAddressActivity.ARGS_TYPE, address)
            (context as Activity).setResult(Activity.RESULT_OK, intent)
            (context as Activity).finish()
        }
    }
}
