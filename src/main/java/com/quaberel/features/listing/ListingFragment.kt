/*
 * Shows the products of one category in a grid. After the activity is created, it builds a
 * ListingViewModel through ViewModelFactory with a Repository over the database DAO, requests the
 * category named by the slug argument, and observes products with the view lifecycle. A Progress
 * value shows the spinner. A Success value hides it and installs a new ListingAdapter with a click
 * listener that opens ProductDetailActivity with the product serialized to JSON. A Failure value
 * only hides the spinner.
 */
package com.quaberel.features.listing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quaberel.data.Repository
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.network.DataWrapper
import com.quaberel.databinding.FragmentListingBinding
import com.quaberel.features.productdetail.ProductDetailActivity
import com.quaberel.utils.factory.ViewModelFactory
import com.google.gson.Gson

class ListingFragment : Fragment() {

    /**
     * The slug is read from the arguments that newInstance sets, and the !! throws if the fragment
     * was created without them.
     */
    private val slug get() = requireArguments().getString(ListingActivity.ARGS_CATEGORY_SLUG)!!

    private var _binding: FragmentListingBinding? = null
    /**
     * Reading binding throws if onCreateView has not yet assigned _binding.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: ListingViewModel

    companion object {
        fun newInstance(slug: String): ListingFragment = ListingFragment().apply {
            arguments = Bundle().apply { putString(ListingActivity.ARGS_CATEGORY_SLUG, slug) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val db = QuaberelDatabase.getInstance(requireContext())
        val dao = db.dao
        viewModel = ViewModelProvider(this, ViewModelFactory(Repository(requireContext(), dao)))[ListingViewModel::class.java]
        // The request runs on every onActivityCreated call, including after recreation, so the
        // data is fetched again even though the ViewModel survives.
        viewModel.getProductsByCategory(slug)
        viewModel.products.observe(viewLifecycleOwner, Observer { wrapper ->
            when(wrapper) {
                is DataWrapper.Progress -> {
                    binding.progressbar.visibility = View.VISIBLE
                } is DataWrapper.Success -> {
                    binding.progressbar.visibility = View.GONE
                    wrapper.data.let { list ->
                        binding.gridListing.adapter = ListingAdapter(requireContext(), list)
                        binding.gridListing.onItemClickListener = object : AdapterView.OnItemClickListener {
                            override fun onItemClick(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                // context is checked because the click may arrive while the
                                // fragment is detached. The list captured from the same Success
                                // value is indexed by the clicked position.
                                context?.let {
                                    Intent(requireContext(), ProductDetailActivity::class.java).also { intent ->
                                        intent.putExtra(ProductDetailActivity.ARGS_PRODUCT, Gson().toJson(list[position]))
                                        it.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                } is DataWrapper.Failure -> {
                    binding.progressbar.visibility = View.GONE
                }
            }
        })
    }
}
