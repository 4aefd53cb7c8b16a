/*
 * Shows the shopping cart: it observes the cart's products from the database through a view model,
 * lists them, shows price totals and sends the user on to checkout. Each non-empty list that
 * arrives builds a new adapter whose quantity and delete actions are written back through the view
 * model. That write changes the stored cart, which comes back as a fresh emission. The adapter's
 * running subtotal feeds the total fields, which the proceed button passes to checkout when the
 * user is logged in and otherwise sends them to login. An empty cart hides the content and offers
 * a dialog to go back.
 */
package com.quaberel.features.cart

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaberel.R
import com.quaberel.data.Repository
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.database.entity.Cart
import com.quaberel.data.database.entity.Product
import com.quaberel.databinding.FragmentCartBinding
import com.quaberel.features.auth.login.LoginActivity
import com.quaberel.features.checkout.address.CheckoutAddressActivity
import com.quaberel.features.checkout.details.CheckoutActivity
import com.quaberel.utils.Const
import com.quaberel.utils.UtilPref
import com.quaberel.utils.factory.ViewModelFactory
import com.quaberel.utils.showDialog
import com.example.awesomedialog.AwesomeDialog
import com.google.gson.Gson

class CartFragment : Fragment() {

    companion object {
        fun newInstance() = CartFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding never outlives the view.
     */
    private var _binding: FragmentCartBinding? = null

    private lateinit var viewModel: CartViewModel

    /**
     * Latest figures from the adapter's subtotal observer, read later when the proceed button is
     * tapped.
     */
    private var total = 0.0
    private var subTotal = 0.0

    /**
     * Throws if read before onCreateView or after onDestroyView, since it force-unwraps the
     * backing field.
     */
    private val binding: FragmentCartBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCartBinding.inflate(inflater, container, false)


        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val repo =
            Repository(requireContext(), QuaberelDatabase.getInstance(requireContext()).dao)
        val viewModelFactory = ViewModelFactory(repo)
        // Scoped to this fragment, so the same view model is returned on recreation; the factory
        // supplies the repository.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CartViewModel::class.java)


        viewModel.cartProducts.observe(viewLifecycleOwner, { products ->
            if (products.isNotEmpty()) {
                //There are items in cart

                binding.rlWrapperCart.visibility = View.VISIBLE

                binding.txtDiscount.text = Const.purchaseDiscount.toString()
                binding.txtDeliveryFee.text = Const.deliveryFee.toString()

                // A new adapter replaces the old one on every emission, so the list always
                // reflects the stored cart.
                val cartAdapter = CartAdapter(requireContext(), products as MutableList<Product>) { operation, product ->
                    when (operation) {
                        CartAdapter.Operation.INCREASE, CartAdapter.Operation.DECREASE -> {
                            // Both directions save the product's current quantity through
                            // addToCart rather than a change in quantity.
                            viewModel.addToCart(Cart(product.cartId, product.quantity))
                        }
                        CartAdapter.Operation.DELETE -> {
                            viewModel.deleteItem(product.cartId)
                        }
                        else -> {}
                    }
                }

                cartAdapter.totalPrice.observe(viewLifecycleOwner, Observer {
                    subTotal = it
                    binding.txtSubTotal.text = it.toString()
                    // For example, a subtotal of 100 with a delivery fee of 10 and a discount of 5
                    // gives a total of 105.
                    total = subTotal + Const.deliveryFee - Const.purchaseDiscount
                    binding.txtTotal.text = total.toString()
                })

                binding.recyvCart.adapter =
                    cartAdapter
                binding.btnProceed.visibility = View.VISIBLE

                binding.btnProceed.setOnClickListener {
                    if (UtilPref.isUserLoggedIn(requireContext())) {

                        val intent = Intent(requireContext(), CheckoutActivity::class.java)
                        intent.putExtra(CheckoutActivity.ARGS_SUB_TOTAL, subTotal)
                        intent.putExtra(CheckoutActivity.ARGS_TOTAL, total)
                        // The products are sent as a JSON string, so checkout must parse the same
                        // list shape.
                        intent.putExtra(CheckoutActivity.ARGS_PRODUCTS, Gson().toJson(products))
                        startActivity(intent)

                    } else {
                        context?.showDialog(
                            "Login Required!",
                            "Login to Proceed",
                            positiveTitle = "Let's go",
                            position = AwesomeDialog.POSITIONS.CENTER,
                            onPositive = {
                                val intent = Intent(requireContext(), LoginActivity::class.java)
                                intent.putExtra(
                                    LoginActivity.ARGS_WHERE_TO_GO,
                                    LoginActivity.Companion.DESTINATION.CART_ACTIVITY
                                )
                                startActivity(intent)
                            },
                            icon = R.drawable.icon_error
                        )
                    }
                }
            } else {
                //There are no items in cart
                binding.rlWrapperCart.visibility = View.GONE
                // The positive button calls the host activity's back action, leaving the empty
                // cart screen.
                context?.showDialog(
                    title = "Empty",
                    body = "No Items on Cart",
                    onPositive = { (context as Activity).onBackPressed() },
                    positiveTitle = "Return",
                    position = AwesomeDialog.POSITIONS.CENTER
                )
            }
        })

        // The list sits inside the fragment's ScrollView, so it must not scroll on its own
        binding.recyvCart.isNestedScrollingEnabled = false
        binding.recyvCart.layoutManager = LinearLayoutManager(context)

        // Observers fire only once the view is started, so this handler runs first and is replaced
        // once a non-empty list arrives.
        binding.btnProceed.setOnClickListener {
            context?.startActivity(Intent(requireContext(), CheckoutAddressActivity::class.java))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
