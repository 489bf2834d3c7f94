package com.landelin.shop.plp.fragment

import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.landelin.core.extensions.navigateSafely
import com.landelin.reusuableui.widget.AppBarEvents

/**
 * Handles top app bar events for the product list. Back, cart, the right action and the search
 * field each navigate, and any other event is ignored.
 */
internal class ProductListTopAppBarEventHandler(private val fragment: ProductsListFragment
) : (AppBarEvents) -> Unit {
    override fun invoke(events: AppBarEvents) {
        if (events == AppBarEvents.OnBackClickListener) {
            fragment.requireView().findNavController().navigateUp()
        } else if (events == AppBarEvents.OnCartButtonClickListener) {
            fragment.findNavController().navigate(fragment.deepLinkNavigation.cartUrl())
        } else if (events == AppBarEvents.OnRightActionClickListener || events == AppBarEvents.OnSearchCardClickListener) {
            // The right action and the search field open search with fixed arguments through navigateSafely.
            fragment.navigateSafely(
                ProductsListFragmentDirections.actionFragmentPlpToFragmentSearch(false, "bundle_plp_search_result")
            )
        }
    }

}
