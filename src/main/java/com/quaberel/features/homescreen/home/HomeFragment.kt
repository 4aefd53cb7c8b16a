/*
 * Builds the home screen: an image slider plus two child sections, a category menu and today's
 * offers, each fed by its own LiveData stream from HomeViewModel. Once the view exists, the
 * fragment creates the view model, starts all three loads, attaches both child CategoryFragments
 * with empty JSON lists, and then observes the streams. Each stream moves through progress,
 * success or failure: progress shows a spinner, success pushes the data into the slider or the
 * child section, and failure clears the spinner. The binding is valid only between onCreateView
 * and onDestroyView.
 */
package com.quaberel.features.homescreen.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quaberel.R
import com.quaberel.data.Repository
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.database.entity.Category
import com.quaberel.data.database.entity.Slider
import com.quaberel.data.database.entity.TodayPick
import com.quaberel.data.database.entity.convertToProduct
import com.quaberel.data.network.DataWrapper
import com.quaberel.databinding.FragmentHomeBinding
import com.quaberel.utils.CategoryFragment
import com.quaberel.utils.SliderAdapter
import com.quaberel.utils.factory.ViewModelFactory
import com.google.gson.Gson
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations

class HomeFragment : Fragment() {

    /**
     * Nullable backing field, so the view binding can be dropped in onDestroyView while the
     * fragment instance itself lives on.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Non-null accessor for use between onCreateView and onDestroyView; it throws if read while
     * _binding is null.
     */
    private val binding: FragmentHomeBinding
        get() = _binding!!

    private lateinit var viewModel: HomeViewModel
    /**
     * Kept so the observers below can push loaded data into the child sections; null until
     * onViewCreated runs.
     */
    private var menuFragment: CategoryFragment? = null
    private var todaysFragment: CategoryFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The provider is keyed to this fragment, so the same HomeViewModel comes back when the
        // view is recreated; the factory supplies a Repository built on the database dao.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(Repository(requireContext(), QuaberelDatabase.getInstance(requireContext()).dao))
        )[HomeViewModel::class.java]

        // Loads restart every time the view is created, so returning to this screen fetches the
        // data again.
        viewModel.getSliders()
        viewModel.getCategories()
        viewModel.getTodaysPicks()

        // Both sections start from an empty JSON list and are filled later by the observers.
        menuFragment = CategoryFragment.newInstance(
            "Shop By Category", Gson().toJson(ArrayList<Category>()),
            CategoryFragment.Companion.CategoryType.MENU, true
        )

        todaysFragment = CategoryFragment.newInstance(
            "Today's Offer", Gson().toJson(ArrayList<TodayPick>()),
            CategoryFragment.Companion.CategoryType.PRODUCT, true
        )
        childFragmentManager.beginTransaction().replace(binding.flMenu.id, menuFragment!!).commit()
        childFragmentManager.beginTransaction().replace(binding.flOffer.id, todaysFragment!!).commit()

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed,
        // before the binding is nulled.
        viewModel.sliders.observe(viewLifecycleOwner) {
            when (it) {
                is DataWrapper.Progress -> {
                    binding.sliderProgressbar.visibility = View.VISIBLE
                }
                is DataWrapper.Success -> {
                    binding.sliderProgressbar.visibility = View.GONE
                    binding.slider.setSliderAdapter(SliderAdapter(requireContext(), it.data as MutableList<Slider>))
                    binding.slider.setIndicatorEnabled(true)
                    binding.slider.setIndicatorAnimation(IndicatorAnimationType.THIN_WORM)
                    binding.slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                    binding.slider.autoCycleDirection = 2
                    binding.slider.setIndicatorSelectedColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.green_500
                        )
                    )
                    binding.slider.setIndicatorUnselectedColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.loading
                        )
                    )
                    binding.slider.scrollTimeInSec = 4
                    binding.slider.isAutoCycle = true
                    binding.slider.startAutoCycle()
                }
                is DataWrapper.Failure -> {
                    binding.sliderProgressbar.visibility = View.GONE
                }
            }
        }

        viewModel.categories.observe(viewLifecycleOwner) {
            when (it) {
                is DataWrapper.Progress -> {
                    menuFragment?.showProgressBar()
                }
                is DataWrapper.Success -> {
                    menuFragment?.updateCategories(it.data)
                }
                is DataWrapper.Failure -> {
                    // An empty update hides the progress bar and leaves this section as it is.
                    menuFragment?.updateCategories(emptyList())
                }
            }
        }

        viewModel.todaysPicks.observe(viewLifecycleOwner) {
            when (it) {
                is DataWrapper.Progress -> {
                    todaysFragment?.showProgressBar()
                }
                is DataWrapper.Success -> {
                    // Each TodayPick is converted to a product because this section was created
                    // with the PRODUCT type.
                    todaysFragment?.updateProduct(it.data.map {
                        it.convertToProduct()
                    })
                }
                is DataWrapper.Failure -> {
                    todaysFragment?.updateProduct(emptyList())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rewinds the slider to its first page whenever the fragment comes back to the foreground.
        binding.slider.currentPagePosition = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment can outlive its view on the back stack.
        _binding = null
    }
}
