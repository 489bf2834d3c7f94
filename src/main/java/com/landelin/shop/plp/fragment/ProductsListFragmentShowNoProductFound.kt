/*
 * Shows the empty search state each time the fragment's view lifecycle reaches STARTED, and
 * suspends the caller until that lifecycle is destroyed. When isFlipKartSearchEnable is false, it
 * fetches taxonomy data and shows category browsing in a compose view. Otherwise it shows a store
 * mode message with click handling.
 */
package com.landelin.shop.plp.fragment

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.landelin.shop.R

/**
 * Product list no data found is shown by this method.
 */
internal suspend fun ProductsListFragment.showNoProductFound() = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    with(binding) {
        if (!viewModel.isFlipKartSearchEnable()) {
            noResultWidget.showEmptyState(
                resId = R.drawable.clear_search,
                emptyDescription = resources.getString(R.string.search_no_data_description)
            )
            composeView.visibility = View.VISIBLE
            shopCategoryTaxonomyViewModel.value.getTaxonomyFromSearch()

            composeView.setContent {
                ShopByCategoryContainerContent(
                    this@showNoProductFound
                )()
            }
        } else {
            noResultWidget.showEmptyState(
                resId = R.drawable.clear_search,
                emptyDescription = resources.getString(R.string.store_mode_no_data_description)
            )
            // Because of the safe calls, nothing is made visible when the widget's binding is
            // null.
            noResultWidget.binding?.root?.visibility = View.VISIBLE
            noResultWidget.setClickListeners(ProductsListClickListener(this@showNoProductFound, 5))
        }
    }
}
