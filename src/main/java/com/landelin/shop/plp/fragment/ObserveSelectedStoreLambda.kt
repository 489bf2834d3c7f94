/*
 * Reacts to a selected-store emission by either sending the user to the store locator or reloading
 * the product list. A pending store check, a pickup-type first SKU filter and a missing store id
 * together force the locator. Otherwise the list is refreshed for the store.
 */
package com.landelin.shop.plp.fragment

import com.landelin.core.extensions.navigateSafely

class ObserveSelectedStoreLambda(private val fragment: ProductsListFragment) : (String?) -> Unit {
    override fun invoke(storeAddress: String?) {
        // A null address ends the call with no effect.
        storeAddress?.let {
            with(fragment) {
                // Only the first SKU filter counts; an empty filter list yields null and is not
                // pickup.
                val isStorePickup = with(viewModel.skuFilters) {
                    firstOrNull() == "ISA" ||
                            firstOrNull() == "BOPIS"
                }

                // A store id that is null or empty both count as no selected store.
                val shouldForceStoreLocator = viewModel.storeCheckPending &&
                        isStorePickup &&
                        viewModel.selectedStore?.storeId.isNullOrEmpty()

                if (shouldForceStoreLocator) {
                    // The flag is cleared before navigating, so a later emission goes to the
                    // reload branch instead of opening the locator again.
                    viewModel.storeCheckPending = false
                    navigateSafely(
                        ProductsListFragmentDirections.actionFragmentProductListToStoreLocator(
                            emptyArray(),
                            includeCrossChannelStores = true,
                            inShoppingJourney = true
                        )
                    )
                } else {
                    reloadProducts()

                    updateStoreMode()
                }
            }
        }
    }
}
