/*
 * Runs the checkout step: it collects a billing address, a shipping address and a payment choice,
 * builds an order from the cart products passed in its arguments, and sends it through
 * CheckoutViewModel. The address pickers report back through onActivityResult, which fills the
 * billing, shipping and copiedshipping fields that the order button later reads. The "same"
 * checkbox decides whether copiedshipping or shipping is sent. A successful order clears the cart
 * and opens the confirmation screen, and coming back from there restarts the home screen.
 * Instances must come from newInstance, since the getters read its argument keys.
 */
package com.quaberel.features.checkout.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quaberel.data.Repository
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.database.entity.Product
import com.quaberel.data.network.DataWrapper
import com.quaberel.databinding.FragmentCheckoutFragmentBinding
import com.quaberel.features.checkout.address.CheckoutAddressActivity
import com.quaberel.features.checkout.checkoutconfirmation.ConfirmationActivity
import com.quaberel.features.homescreen.MainActivity
import com.quaberel.features.order.placeOrder.Billing
import com.quaberel.features.order.placeOrder.LineItem
import com.quaberel.features.order.placeOrder.PlaceOrder
import com.quaberel.features.order.placeOrder.Shipping
import com.quaberel.utils.UtilPref
import com.quaberel.utils.extension.showToast
import com.quaberel.utils.factory.ViewModelFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FragmentCheckout : Fragment() {

    /**
     * Read from the arguments on every access, and requireArguments throws if the fragment was
     * built without newInstance.
     */
    private val subTotal get() = requireArguments().getDouble(CheckoutActivity.ARGS_SUB_TOTAL)
    private val total get() = requireArguments().getDouble(CheckoutActivity.ARGS_TOTAL)
    /**
     * Parses the JSON written by newInstance into a new list on each access, so this runs only
     * when the order button is pressed.
     */
    private val products: List<Product>
        get() = Gson().fromJson(
            requireArguments().getString(CheckoutActivity.ARGS_PRODUCTS),
            object : TypeToken<List<Product>>() {}.type
        )

    private var _binding: FragmentCheckoutFragmentBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding, or the !! throws.
     */
    private val binding: FragmentCheckoutFragmentBinding
        get() = _binding!!

    /**
     * Filled from a successful shipping pick, and set back to null when the shipping picker
     * returns without RESULT_OK.
     */
    var shipping: Shipping? = null
    var billing: Billing? = null
    /**
     * Copy of the billing address taken when the "same" box is ticked, and again when a billing
     * address is picked while it is ticked.
     */
    var copiedshipping: Shipping? = null
    /**
     * Assigned in onActivityCreated before any listener is attached, so the click handlers can use
     * it.
     */
    lateinit var viewModel: CheckoutViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCheckoutFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the provider returns the same CheckoutViewModel while the
        // fragment lives.
        viewModel = ViewModelProvider(
            this, ViewModelFactory(
                Repository(
                    this.requireContext(),
                    QuaberelDatabase.getInstance(requireContext()).dao
                )
            )
        )[CheckoutViewModel::class.java]
        // Shows the total, not the subtotal, formatted as a Double, so 25.0 shows as "25.0".
        binding.txtPrice.setText("$total")


        binding.inputBillingAddress.setOnClickListener {
            val intent = Intent(requireContext(), CheckoutAddressActivity::class.java)
            // ARGS_TYPE is 0 for billing and 1 for shipping, and the picker returns its address as
            // JSON under the same key.
            intent.putExtra(CheckoutAddressActivity.ARGS_TYPE, 0)
            startActivityForResult(intent, CheckoutAddressActivity.RC_BILLING_ADDRESS)
        }
        binding.inputShippingAddress.setOnClickListener {
            val intent = Intent(requireContext(), CheckoutAddressActivity::class.java)
            intent.putExtra(CheckoutAddressActivity.ARGS_TYPE, 1)
            startActivityForResult(intent, CheckoutAddressActivity.RC_SHIPPING_ADDRESS)
        }
        // Unticking clears the shipping text but leaves shipping and copiedshipping as they were,
        // because the order reads the box state only when it is pressed.
        binding.cbSame.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.wrapperShipping.visibility = View.GONE
                binding.inputShippingAddress.setText(binding.inputBillingAddress.text.toString())
                // With no billing address yet this stays null until one is picked.
                copiedshipping = billing?.copyBillingAddress()
            } else {
                binding.wrapperShipping.visibility = View.VISIBLE
                binding.inputShippingAddress.setText(null)
            }
        }
        binding.btnOrderProduct.setOnClickListener {
            // Billing is checked first, then whichever shipping source the box selects. For
            // example, a billing pick made before ticking is copied on the tick, so both checks
            // pass.
            if (billing == null) {
                showToast("Enter Billing Address")
                return@setOnClickListener
            }
            if (binding.cbSame.isChecked.not() && shipping == null) {
                showToast("Enter Shipping Address")
                return@setOnClickListener
            }
            if (binding.cbSame.isChecked && copiedshipping == null) {
                showToast("Enter Shipping Address")
                return@setOnClickListener
            }
            val userInfo = UtilPref.getUserInfo(requireContext())
            // Sends -1 as the customer when no user info is stored.
            val customerId = userInfo?.id ?: -1
            val orderBilling = billing
            val orderShipping = if (binding.cbSame.isChecked) copiedshipping else shipping
            // Bank transfer maps to "bacs", and any other selection falls back to cash on
            // delivery.
            val paymentMethod = if (binding.rbBank.isChecked) "bacs" else "cash"
            val paymentMethodName =
                if (binding.rbBank.isChecked) "Direct Bank Transfer" else "Cash on Delivery"
            // Each cart product becomes one line item holding only its id and quantity.
            val items = products.map {
                LineItem(
                    it.id,
                    it.quantity
                )
            }
            val placeOrder = PlaceOrder(
                customer_id = customerId,
                billing = orderBilling,
                shipping = orderShipping,
                payment_method = paymentMethod,
                payment_method_title = paymentMethodName,
                line_items = items
            )
            viewModel.orderProduct(
                placeOrder
            )
            // Dropping earlier observers first means repeated presses leave a single observer
            // rather than one per press.
            viewModel.getOrderSuccess().removeObservers(viewLifecycleOwner)
            viewModel.getOrderSuccess().observe(
                viewLifecycleOwner
            ) {
                // Progress shows the spinner and Failure only hides it. Success hides it too, and
                // only a non-null result clears the cart and moves on.
                when (it) {
                    is DataWrapper.Progress -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    is DataWrapper.Success -> {
                        binding.progressBar.visibility = View.GONE
                        it.data?.let {
                            viewModel.clearCart()
                            Intent(requireContext(), ConfirmationActivity::class.java).apply {
                                this.putExtra(CheckoutActivity.ARGS_SUB_TOTAL, subTotal)
                                this.putExtra(CheckoutActivity.ARGS_TOTAL, total)
                                // RC_CONFIRMATION routes the return from the confirmation screen
                                // to the branch in onActivityResult.
                                startActivityForResult(this, CheckoutAddressActivity.RC_CONFIRMATION)
                            }
                        }
                    }
                    is DataWrapper.Failure -> {
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With RESULT_OK, the billing request code is read as Billing and any other code as
        // Shipping.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CheckoutAddressActivity.RC_BILLING_ADDRESS) {
                billing =
                    Gson().fromJson(data?.getStringExtra(CheckoutAddressActivity.ARGS_TYPE), object : TypeToken<Billing>() {}.type)
                binding.inputBillingAddress.setText(" ${billing?.firstName} ${billing?.lastName}, ${billing?.address1}")
                if (binding.cbSame.isChecked) copiedshipping = billing?.copyBillingAddress()
            } else {
                shipping = Gson().fromJson(
                        data?.getStringExtra(CheckoutAddressActivity.ARGS_TYPE),
                        object : TypeToken<Shipping>() {}.type
                    )
                binding.inputShippingAddress.setText(" ${shipping?.firstName} ${shipping?.lastName}, ${shipping?.address1}")
            }
        } else if (requestCode == CheckoutAddressActivity.RC_SHIPPING_ADDRESS) {
            binding.cbSame.isChecked = true
            shipping = null
        } else if (requestCode == CheckoutAddressActivity.RC_CONFIRMATION) {
            // NEW_TASK together with CLEAR_TASK discards the current task, so back navigation
            // cannot return to checkout.
            Intent(requireContext(), MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                this@FragmentCheckout.startActivity(this)
            }
        } else {
            // Any other result without RESULT_OK, such as a cancelled billing pick, drops billing
            // and its copy but leaves the billing text shown.
            billing = null
            copiedshipping = null
        }
    }

    companion object {
        /**
         * The products are turned into JSON with Gson so they fit in the Bundle, under the keys
         * the getters above read back.
         */
        fun newInstance(
            subTotal: Double,
            total: Double,
            products: List<Product>
        ): FragmentCheckout {
            return FragmentCheckout().apply {
                arguments = Bundle().apply {
                    putDouble(CheckoutActivity.ARGS_SUB_TOTAL, subTotal)
                    putDouble(CheckoutActivity.ARGS_TOTAL, total)
                    putString(CheckoutActivity.ARGS_PRODUCTS, Gson().toJson(products))
                }
            }
        }
    }
}
