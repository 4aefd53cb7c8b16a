/*
 * Builds its SearchViewModel with a Repository over the app database. Each trimmed edit of the
 * search box goes to getProducts, and every successful product list replaces the results adapter.
 * Cart additions from a row go back through the view model. Its addedToCart result makes the
 * hosting MainActivity reload its cart and shows a toast.
 */
package com.quaberel.features.homescreen.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaberel.R
import com.quaberel.data.Repository
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.network.DataWrapper
import com.quaberel.features.homescreen.MainActivity
import com.quaberel.utils.CategoryAdapter
import com.quaberel.utils.CategoryFragment
import com.quaberel.utils.extension.showToast
import com.quaberel.utils.factory.ViewModelFactory

/**
 * Searches the products by keyword as it is typed; a result opens its detail or goes into the
 * cart.
 */
class SearchFragment : Fragment() {

    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    private lateinit var viewModel: SearchViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider keeps one instance for this fragment across view recreations, so the
        // factory and its repository only matter the first time.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(Repository(requireContext(), QuaberelDatabase.getInstance(requireContext()).dao))
        )[SearchViewModel::class.java]

        val results = view.findViewById<RecyclerView>(R.id.recyv_search)
        results.layoutManager = LinearLayoutManager(context)
        // Fires on every edit, not on submit. "  tea " is sent as "tea", and clearing the box
        // sends an empty keyword.
        view.findViewById<EditText>(R.id.input_search).doAfterTextChanged {
            viewModel.getProducts(it.toString().trim())
        }

        // Only a success replaces the adapter; any other state leaves the previous results on
        // screen.
        viewModel.products.observe(viewLifecycleOwner) {
            if (it is DataWrapper.Success) {
                results.adapter = CategoryAdapter(
                    requireContext(),
                    products = it.data,
                    categoryType = CategoryFragment.Companion.CategoryType.SEARCH,
                    cartListner = { cart -> viewModel.addToCart(cart) })
            }
        }

        // The cart is reloaded even when the add failed; outside MainActivity the safe cast skips
        // the reload.
        viewModel.addedToCart.observe(viewLifecycleOwner) {
            (activity as? MainActivity)?.reloadCart()
            // A result of 0L counts as failure; any other value counts as success.
            showToast(if (it == 0L) "Unable to add product to Cart" else "Successfully Added to Cart")
        }
    }
}
