/*
 * Refreshes the list when the quick view returns, then listens for the store locator result. That
 * listener compares the incoming store with selectedStore by storeId and checks whether storeState
 * holds a value. From these it chooses to reload products, show the store change dialog, or do
 * neither, and every branch ends by refreshing the toolbar.
 */
package com.landelin.shop.plp.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.setFragmentResultListener

import com.landelin.repositories.model.storelocatormodel.StoreModel

// Quick view result: refreshes the list, then listens for the store locator result.
// A newly selected store is stored on the ViewModel before the list or the toolbar is refreshed.
internal class ProductsListFragmentQuickViewResultListener(
    private val fragment: ProductsListFragment
) : (String, Bundle) -> Unit {
    override operator fun invoke(requestKey: String, result: Bundle) {
        fragment.viewModel.refreshAfterQuickView()
        // This listener is registered again on each quick view result, and a later registration
        // for the same key replaces the earlier one.
        fragment.setFragmentResultListener("StoreLocatorResult") { _, bundle ->
            val store: StoreModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("SelectedStore", StoreModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("SelectedStore") as? StoreModel
            }
            // A null store or an unchanged storeId falls through to the else branches, which leave
            // selectedStore as it is.
            if (store != null && fragment.viewModel.selectedStore?.storeId != store.storeId) {
                fragment.viewModel.selectedStore = store
                if (fragment.viewModel.storeState.value == null) {
                    fragment.viewModel.setStoreFilter(fragment.listState().isOutlet)
                    fragment.reloadProducts()
                    fragment.refreshToolbar()
                } else {
                    fragment.showStoreChangeDialog()
                    fragment.refreshToolbar()
                }
            } else if (fragment.viewModel.storeState.value == null) {
                fragment.reloadProducts()
                fragment.refreshToolbar()
            } else {
                fragment.refreshToolbar()
            }
        }
    }
}
