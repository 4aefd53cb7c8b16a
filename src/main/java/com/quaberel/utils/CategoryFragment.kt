/*
 * Shows a titled list of either categories or products, decoded from a JSON string passed in the
 * fragment arguments. newInstance packs the name, JSON, list type and scroll direction into a
 * Bundle, and onCreate reads them back, picking Category or Product by type. onViewCreated builds
 * the RecyclerView with CategoryAdapter. For product types, the adapter's cart callback goes
 * through CategoryViewModel, and its Long result opens an error or success dialog. Callers can
 * later append items with updateCategories or updateProduct, which also hide the progress bar.
 */
package com.quaberel.utils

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
import com.quaberel.data.database.entity.Category
import com.quaberel.data.database.entity.Product
import com.quaberel.databinding.FragmentCategoryBinding
import com.quaberel.features.cart.CartActivity
import com.quaberel.features.homescreen.MainActivity
import com.quaberel.utils.factory.ViewModelFactory
import com.example.awesomedialog.AwesomeDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The only argument key not marked private, so it is visible outside this file.
 */
const val ARG_NAME = "name"
private const val ARG_PRODUCTS = "product"
private const val ARG_TYPE = "type"
private const val ARG_DIRECTION = "direction"

class CategoryFragment : Fragment() {
    private var _binding: FragmentCategoryBinding? = null
    /**
     * Set in onCreateView; reading binding before then throws through the !! operator.
     */
    private val binding: FragmentCategoryBinding
        get() = _binding!!

    private var categoryName: String? = null
    private var categories = ArrayList<Category>()
    private var products = ArrayList<Product>()
    private var categoryType = CategoryType.MENU
    private var isHorizontalScroll = true

    private lateinit var viewModel: CategoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryName = it.getString(ARG_NAME)
            // The cast expects a CategoryType in the bundle, which newInstance always stores with
            // putSerializable.
            categoryType = it.getSerializable(ARG_TYPE) as CategoryType
            if (categoryType == CategoryType.MENU) {
                // MENU fills only categories; MORE, PRODUCT and SEARCH fill only products, so the
                // other list stays empty.
                categories =
                    Gson().fromJson(it.getString(ARG_PRODUCTS), object : TypeToken<List<Category>>() {}.type)
            } else {
                products =
                    Gson().fromJson(it.getString(ARG_PRODUCTS), object : TypeToken<List<Product>>() {}.type)
            }

            // Bundle.getBoolean returns false for a missing key, which gives a vertical list.
            isHorizontalScroll = it.getBoolean(ARG_DIRECTION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The factory supplies the Repository the ViewModel constructor needs, built from the
        // context and the database dao.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(
                Repository(
                    requireContext(),
                    QuaberelDatabase.getInstance(requireContext()).dao
                )
            )
        ).get(CategoryViewModel::class.java)

        _binding = FragmentCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The false argument keeps items in normal rather than reversed order.
        val manager = LinearLayoutManager(
            context,
            if (isHorizontalScroll) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyvCategory.layoutManager = manager

        if (categoryType == CategoryType.MENU) {
            binding.recyvCategory.adapter = CategoryAdapter(
                requireContext(),
                categories,
                categoryType = categoryType
            )
        } else {
            // The adapter's cartListner passes each Cart to the ViewModel, which saves it off the
            // main thread.
            binding.recyvCategory.adapter =
                CategoryAdapter(requireContext(), null, products, categoryType = categoryType, cartListner = {
                    viewModel.addToCart(it)
                })

            // Report the outcome of adding a product to the cart
            viewModel.addedToCart.observe(viewLifecycleOwner, object : Observer<Long> {
                override fun onChanged(t: Long?) {
                    // A result of 0 counts as failure, and its dialog's positive button goes back.
                    // Any other value counts as success: only a MainActivity host reloads its
                    // cart, and then a dialog offers the cart screen.
                    if (t == 0L) {
                        showDialog("Error", "Unable to add product to Cart", "Return",
                            null, null , R.drawable.icon_error, AwesomeDialog.POSITIONS.BOTTOM,
                            onPositive = {
                                (context as Activity).onBackPressed()
                            }
                        )
                    } else {
                        (context as? MainActivity)?.reloadCart()
                        showDialog("Success", "Successfully Added to Cart",
                            "Go to Cart", "Shop More", null, R.drawable.item_success, AwesomeDialog.POSITIONS.BOTTOM,
                            onPositive = {
                                startActivity(Intent(context, CartActivity::class.java))
                            })
                    }
                }
            })
        }

        // Stops the list from scrolling on its own inside a scrolling parent.
        binding.recyvCategory.isNestedScrollingEnabled = false
        binding.txtCategoryName.text = categoryName
    }

    /**
     * Callable only while the view exists, since binding throws otherwise.
     */
    fun showProgressBar(){
        binding.progressbar.visibility = View.VISIBLE
    }

    /**
     * Nothing is appended if the adapter is not a CategoryAdapter, but the progress bar is still
     * hidden.
     */
    fun updateCategories(categories: List<Category>){
        binding.progressbar.visibility = View.GONE
        (binding.recyvCategory.adapter as? CategoryAdapter)?.addCategories(categories)
    }

    fun updateProduct(products: List<Product>){
        binding.progressbar.visibility = View.GONE
        (binding.recyvCategory.adapter as? CategoryAdapter)?.addMoreProducts(products)
    }

    companion object {
        /**
         * The products string must be JSON of a Category list for MENU and of a Product list for
         * every other type.
         */
        @JvmStatic
        fun newInstance(name: String, products: String, type: CategoryType, isHorizontalScroll: Boolean = true) =
            CategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME, name)
                    putString(ARG_PRODUCTS, products)
                    putSerializable(ARG_TYPE, type)
                    putBoolean(ARG_DIRECTION, isHorizontalScroll)
                }
            }

        /**
         * Only MENU shows categories; the other three show products with add-to-cart.
         */
        enum class CategoryType {
            MENU, MORE, PRODUCT, SEARCH
        }
    }
}
