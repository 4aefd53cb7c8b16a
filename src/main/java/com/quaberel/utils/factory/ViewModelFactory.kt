/*
 * Builds every screen's ViewModel with the single shared Repository given to the factory.
 * ViewModelProvider calls create with the requested class. The factory matches that class against
 * a fixed list of known ViewModels and constructs the first match with the repository. A class not
 * on the list raises IllegalArgumentException, so each new ViewModel needs its own branch here.
 */
package com.quaberel.utils.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quaberel.data.Repository
import com.quaberel.features.auth.login.LoginViewModel
import com.quaberel.features.auth.signup.SignUpViewModel
import com.quaberel.features.cart.CartViewModel
import com.quaberel.features.checkout.details.CheckoutViewModel
import com.quaberel.features.homescreen.MainViewModel
import com.quaberel.features.homescreen.home.HomeViewModel
import com.quaberel.features.homescreen.order.OrderListingViewModel
import com.quaberel.features.homescreen.search.SearchViewModel
import com.quaberel.features.listing.ListingViewModel
import com.quaberel.features.productdetail.ProductDetailViewModel
import com.quaberel.utils.CategoryViewModel

/**
 * The same repository instance is handed to every ViewModel this factory creates.
 */
class ViewModelFactory(private val repository: Repository) : ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // Matching uses simpleName only, so the package of modelClass is never compared; the first
        // branch with an equal simple name wins.
        val cl = modelClass.simpleName
        return if (cl == HomeViewModel::class.java.simpleName) {
            // The cast to T is unchecked; it holds because the branch was chosen by the requested
            // class's name.
            HomeViewModel(repository) as T
        } else if (cl == ProductDetailViewModel::class.java.simpleName) {
            ProductDetailViewModel(repository) as T

        } else if (cl == ListingViewModel::class.java.simpleName) {
            ListingViewModel(repository) as T

        } else if (cl == MainViewModel::class.java.simpleName) {
            MainViewModel(repository) as T

        } else if (cl == CategoryViewModel::class.java.simpleName) {
            CategoryViewModel(repository) as T

        } else if (cl == CartViewModel::class.java.simpleName) {
            CartViewModel(repository) as T

        } else if (cl == LoginViewModel::class.java.simpleName) {
            LoginViewModel(repository) as T

        } else if (cl == SignUpViewModel::class.java.simpleName) {
            SignUpViewModel(repository) as T

        } else if (cl == CheckoutViewModel::class.java.simpleName) {
            CheckoutViewModel(repository) as T

        } else if (cl == OrderListingViewModel::class.java.simpleName) {
            OrderListingViewModel(repository) as T

        } else if (cl == SearchViewModel::class.java.simpleName) {
            SearchViewModel(repository) as T

        } else {
            // Reached for any class not listed above, including classes not built on Repository.
            throw IllegalArgumentException("ViewModel not found ")
        }
    }
}
