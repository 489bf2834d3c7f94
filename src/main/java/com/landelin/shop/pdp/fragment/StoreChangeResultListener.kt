/*
 * Handles the selected-store fragment result for the product details screen. If the bundle holds a
 * StoreModel, it hides the current availability view, shows the shimmer and passes the store to
 * the view model. In store mode the store-mode widget is also flagged as changed and its quantity
 * picker updated. Otherwise the product detail widget is told of the change.
 */
package com.landelin.shop.pdp.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.landelin.core.logger.Logger
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.shop.pdp.viewmodel.ProductDetailsPageType

internal class StoreChangeResultListener(
    private val fragment: ProductDetailsFragment
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, bundle: Bundle) {
        // From API 33 the typed getParcelable is used. Earlier versions read an untyped Parcelable
        // and safe-cast it, so a value of another type becomes null.
        val storeModel: StoreModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("SelectedStore", StoreModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("SelectedStore") as? StoreModel
        }

        Logger.log("product details", "got store info: ${storeModel?.name}")
        // A missing or mistyped store is only logged, and the screen is left unchanged.
        if (storeModel != null) {
            if (fragment.productDetailsViewModel.pageType.value is ProductDetailsPageType.StoreMode) {
                fragment.storeModePdpWidget?.binding?.storeModeWidget?.visibility = View.GONE
                fragment.showShimmer()
                fragment.storeModePdpWidget?.setStoreChanged(true)
                fragment.productDetailsViewModel.updateSelectedStore(storeModel)
                fragment.storeModePdpWidget?.updateQuantityPicker()
            } else {
                fragment.binding.content.storeAvailabilityView.visibility = View.GONE
                fragment.showShimmer()
                fragment.productDetailsViewModel.updateSelectedStore(storeModel)
                fragment.binding.content.productDetailWidget.onStoreChanged()
            }
        }
    }
}
