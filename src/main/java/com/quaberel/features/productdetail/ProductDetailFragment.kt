/*
 * Product detail view: decodes the product passed as a JSON argument, shows its image, name,
 * description and price, and keeps a quantity stepper with a running total. Add to cart sends a
 * Cart of product id and shown quantity to ProductDetailViewModel. The fragment observes
 * addedToCart and shows either an error dialog or a success dialog that offers the cart or going
 * back.
 */
package com.quaberel.features.productdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quaberel.R
import com.quaberel.data.Repository
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.database.entity.Cart
import com.quaberel.data.database.entity.Product
import com.quaberel.databinding.FragmentProductBinding
import com.quaberel.features.cart.CartActivity
import com.quaberel.utils.factory.ViewModelFactory
import com.quaberel.utils.showDialog
import com.quaberel.utils.extension.showToast
import com.bumptech.glide.Glide
import com.example.awesomedialog.AwesomeDialog
import com.google.gson.Gson
import java.text.DecimalFormat

class ProductDetailFragment : Fragment() {

    companion object {
        /**
         * The product is stored as JSON under the same key the activity uses, so the fragment can
         * rebuild it from its arguments after recreation.
         */
        fun newInstance(product: Product) = ProductDetailFragment().apply {
            arguments = Bundle().apply { putString(ProductDetailActivity.ARGS_PRODUCT, Gson().toJson(product)) }
        }
    }

    /**
     * Decoded on first use in onViewCreated. requireArguments throws if the fragment was created
     * without newInstance.
     */
    private val product: Product by lazy {
        Gson().fromJson(requireArguments().getString(ProductDetailActivity.ARGS_PRODUCT), Product::class.java)
    }

    private lateinit var viewModel: ProductDetailViewModel
    private var _binding: FragmentProductBinding? = null

    val binding get() = _binding!!
    /**
     * Starts at 1 and is never lowered below 1. The stepper text and the total are both derived
     * from it.
     */
    private var quantity: Int = 1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductBinding.inflate(inflater, container, false)

        // The repository is built from the context and the database dao. The factory hands it to a
        // ViewModel scoped to this fragment.
        val factory = ViewModelFactory(
            Repository(requireContext(), QuaberelDatabase.getInstance(requireContext()).dao)
        )

        viewModel = ViewModelProvider(this, factory).get(ProductDetailViewModel::class.java)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Glide.with(requireContext()).load(product.image)
            .placeholder(R.drawable.placeholder)
            .into(binding.imgProduct)

        binding.txtName.text = product.name
        // A null or empty description leaves the layout's own text in place.
        if (product.description?.isNotEmpty() == true) binding.txtDescription.text = product.description

        binding.stepper.btnIncrease.setOnClickListener {
            updateTotalPrice(product.price, shouldIncrease = true)
        }
        binding.stepper.btnDecrease.setOnClickListener {
            updateTotalPrice(product.price, shouldDecrease = true)
        }

        with(binding) {
            txtPrice.text = product.price
            updateTotalPrice(product.price)
            btnAddToCart.setOnClickListener {
                // The quantity is read back from the stepper text, which updateTotalPrice keeps
                // equal to quantity. A product with no id shows a toast instead.
                product.id?.let { id ->
                    viewModel.addToCart(
                        Cart(
                            id,
                            stepper.txtQuantity.text.toString().toInt()
                        )
                    )
                } ?: showToast("Data not found")
            }
        }

        viewModel.addedToCart.observe(viewLifecycleOwner) {
            // A result of 0 counts as failure and any other value as success. The error dialog can
            // only close the screen.
            if (it == 0L) {
                showDialog(
                    title = "Error",
                    body = "Unable to add product to Cart",
                    positiveTitle = "Return",
                    icon = R.drawable.icon_error,
                    position = AwesomeDialog.POSITIONS.BOTTOM,
                    onPositive = {
                        (context as Activity).onBackPressed()
                    }
                )
            } else {
                showDialog(
                    title = "Success",
                    body = "Successfully Added to Cart",
                    positiveTitle = "Go to Cart",
                    negativeTitle = "Shop More",
                    icon = R.drawable.item_success,
                    position = AwesomeDialog.POSITIONS.BOTTOM,
                    onPositive = {
                        startActivity(Intent(context, CartActivity::class.java))
                    }, onNegative = {
                        (context as Activity).onBackPressed()
                    }
                )
            }
        }
    }

    /**
     * Applies at most one step to quantity, then rewrites the quantity text and the total. For
     * example, a price of "12.5" at quantity 3 gives 37.5. The "0.#" pattern keeps at most one
     * decimal, so 10.0 shows as "10".
     */
    private fun updateTotalPrice(
        price: String,
        shouldIncrease: Boolean = false,
        shouldDecrease: Boolean = false
    ) {
        if (shouldIncrease) quantity++
        if (shouldDecrease && quantity > 1) quantity--

        binding.stepper.txtQuantity.text = "$quantity"

        val df = DecimalFormat("0.#")
        binding.txtTotal.text = df.format(price.toDouble() * quantity)
    }
}
