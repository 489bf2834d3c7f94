/*
 * Switches the product list screen into its error layout whenever a non-null error state is
 * observed, and ignores null. It makes the toolbar sticky, hides the filter bar, products and
 * progress, and shows the error container. It then picks the no-internet content for NETWORK and
 * the service-failure content for every other state.
 */
package com.landelin.shop.plp.fragment

import android.view.View
import androidx.core.view.isVisible
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.error.ErrorState
import com.landelin.shop.R

internal class ErrorStateObserver(private val fragment: ProductsListFragment) : (ErrorState?) -> Unit {
    override fun invoke(errorState: ErrorState?) {
            errorState?.let {
                // Only runs when the compose toolbar exists and the host activity is a
                // BaseActivity.
                fragment.toolbarComposeView?.let {
                        (fragment.activity as? BaseActivity)?.makeToolbarAsSticky(it)
                }

                fragment.binding.filterBar.isVisible = false
                fragment.binding.productsContainer.isVisible = false
                fragment.setProgressVisibility(View.GONE)
                fragment.binding.errorContainer.isVisible = true
                when (errorState) {
                    ErrorState.NETWORK -> {
                        // Here it is the error state from the outer let, not the toolbar view.
                        fragment.binding.errorContainer.showError(
                            it, R.drawable.ic_no_interent,
                            fragment.resources.getString(R.string.network_error_message),
                            fragment.resources.getString(R.string.no_internet_body)
                        )
                    }

                    else -> {
                        fragment.binding.errorContainer.showError(
                            it, R.drawable.ic_barcode,
                            fragment.resources.getString(R.string.service_failure_error_message),
                            fragment.resources.getString(R.string.dcsg_error_screen_default_subtitle)
                        )
                    }
                }
            }
    }
}
