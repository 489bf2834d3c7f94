/*
 * Handles a switch to another product of the set. It shows the shimmer, hides the error view, and
 * records the new color and analytic data. It also saves the SKU id picked for the product being
 * left in `productCache`, makes the new code current, refetches details as a page reload and
 * scrolls back to the top.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import com.landelin.repositories.completetheset.models.ProductOfSetModel

class DisplayProductGalleryProductSelected(
    private val fragment: MultiProductDetailsFragment
) : (ProductOfSetModel) -> Unit {

    override fun invoke(selectedProduct: ProductOfSetModel) {
        fragment.showShimmer()
        fragment.binding!!.errorComposeView
            .visibility = View.GONE
        fragment.productDetailsViewModel.selectedColor =
            selectedProduct.productColor
        fragment.productDetailsViewModel.analyticData =
            fragment.multiProductDetailsViewModel.buildMelrifenAnalyticData(
                fragment.navArgs.setPage,
                selectedProduct.eCode
            )
        // remember the sku chosen for the product that is being left
        val multiProductDetailsViewModel = fragment.multiProductDetailsViewModel
        // The key here is still the old product code, so this must run before
        // `selectedProductCode` is reassigned; `ObserveProductDetailData` later reads the entry
        // back as `selectedSkuId`.
        multiProductDetailsViewModel.productCache[multiProductDetailsViewModel.selectedProductCode] =
            fragment.productDetailsViewModel.selectedSku()?.id
        fragment.multiProductDetailsViewModel.selectedProductCode =
            selectedProduct.eCode
        fragment.productDetailsViewModel.fetchProductDetails(
            eCode = selectedProduct.eCode,
            reloadPage = true,
            fromOtherECode = true
        )
        fragment.binding!!.scrollView.scrollTo(0, 0)
    }
}
