package com.landelin.shop.plp.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * This method is called to get the product and store count text msg. It is shown on the filter bar.
 *
 * @param productSize : Size of products available.
 */
internal suspend fun ProductsListFragment.updateFilterWidgetCount(
    productSize: Int
) = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    with(binding) {
        if (!viewModel.isFlipKartSearchEnable()) {
            // Both branches build the same text, with the flag set if either toggle is hidden.
            // They differ only in which filter bar setter shows it.
            binding.filterBar.setStoreAndProductCount(
                viewModel.getStoreAndProductCount(
                    productSize,
                    (binding.filterBar.pickupHidden || binding.filterBar.inStoreHidden)
                )
            )
        } else {
            binding.filterBar.setStoreModeStoreInfo(
                viewModel.getStoreAndProductCount(
                    productSize,
                    (binding.filterBar.pickupHidden || binding.filterBar.inStoreHidden)
                )
            )
        }
    }
}
