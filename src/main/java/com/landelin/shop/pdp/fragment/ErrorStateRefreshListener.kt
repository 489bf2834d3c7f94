package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.landelin.reusuableui.error.ErrorState

internal class ErrorStateRefreshListener(
    private val fragment: ProductDetailsFragment
) : (ErrorState?) -> Unit {

    override fun invoke(errorState: ErrorState?) {
        // Only NETWORK (the retry state) reloads in place. Any other value, including null, takes the else branch.
        if (errorState == ErrorState.NETWORK) {
            fragment.binding.errorPage.visibility = View.GONE
            fragment.showShimmer()
            fragment.toolbar?.setFavoriteVisibility(View.VISIBLE)
            // The reload uses the product id from the navigation arguments.
            fragment.productDetailsViewModel.getProductDetails(
                fragment.navArgs.eCode,
                approveDsp = false
            )
        } else {
            fragment.findNavController().popBackStack()
        }
    }
}
