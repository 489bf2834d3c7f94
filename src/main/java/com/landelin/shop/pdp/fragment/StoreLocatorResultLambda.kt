/*
 * Handles a fragment result by reading a StoreModel stored under "SelectedStore" and ignores the
 * request key. When a store is found, it shows the shimmer, gives the store to the details view
 * model and marks the delivery view model's store as selected, in that order.
 */
package com.landelin.shop.pdp.fragment

import android.os.Build
import android.os.Bundle
import com.landelin.repositories.model.storelocatormodel.StoreModel

internal class StoreLocatorResultLambda(private val fragment: MultiProductDetailsFragment) : (String, Bundle) -> Unit {
    override operator fun invoke(requestKey: String, bundle: Bundle) {
        val storeModel: StoreModel? = run {
            // API 33 and above use the typed getParcelable. Older versions use the untyped call
            // with a safe cast, so a value of another type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("SelectedStore", StoreModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("SelectedStore") as? StoreModel
            }
        }
        // If the key is missing or holds something other than a StoreModel, nothing happens, and
        // neither view model changes.
        storeModel?.let { store ->
            fragment.showShimmer()
            fragment.productDetailsViewModel.setSelectedStore(store)
            fragment.productDeliveryViewModel.storeSelected = true
        }
    }
}
