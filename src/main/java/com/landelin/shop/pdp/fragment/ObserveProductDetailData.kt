/*
 * Rebinds the page on each product data emission. It loads view data for the selected product
 * code, or the nav argument code when none is selected, and shares the product with the delivery
 * and info view models. Unavailable products resolve to their first SKU and products missing quick
 * view data bind nothing. All other products go to the attribute selection widget, through the
 * stub's inflate listener or directly. Color, badge and delivery widget are updated on every
 * branch.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.repositories.pdp.model.PdpViewDataModel
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.shop.pdp.viewmodel.BadgeInfo
import com.landelin.shop.utils.ProductDetailUtil
import com.landelin.shop.widget.DeliveryMethodWidget

class ObserveProductDetailData(
    private val fragment: MultiProductDetailsFragment
) : (ProductDataModel) -> Unit {

    override fun invoke(productData: ProductDataModel) {
        // The bound product comes from `getPdpViewData` and not from `productData`, which is read
        // only for the exclusive flag below.
        val data =
            fragment.productDetailsViewModel.getPdpViewData(fragment.multiProductDetailsViewModel.selectedProductCode ?: fragment.navArgs.eCode)
        fragment.productDeliveryViewModel.productData = data.product
        fragment.productInfoViewModel.productData = data.product
        when {
            ProductDetailUtil.isNotAvailable(data.product) -> {
                //product is not available
                data.product?.skus?.firstOrNull()?.let {
                    fragment.handleProductDetailWidgetEffect(
                        productDetailWidgetEffect = ProductDetailWidgetEffect.UpdateProductSkuState(
                            ProductSkuState.SkuResolved(sku = it)
                        )
                    )
                }
            }

            ProductDetailUtil.isQuickViewDataMissing(data.product) -> {
                //quick view data is missing, nothing is bound
            }

            else -> {
                //product is perform regular load flow
                val multiProductDetailsViewModel = fragment.multiProductDetailsViewModel
                // The SKU saved in `productCache` when this product was last left; null for a
                // product that was never left.
                val selectedSkuId: String? =
                    multiProductDetailsViewModel.productCache[multiProductDetailsViewModel.selectedProductCode]
                val productId = data.eCode
                val model = PdpViewDataModel(
                    eCode = productId, product = data.product, productColor = data.productColor,
                    selectedSkuId = selectedSkuId
                )
                // A `ViewStub` has a parent only until it is inflated, so this separates the first
                // binding from later ones; on the first binding, the listener receives the model
                // once the stub inflates.
                if (fragment.binding!!.attributesStub.parent != null) {
                    fragment.binding!!.attributesStub.setOnInflateListener(
                        ViewStubInflateListener(fragment, model, 0)
                    )
                    if (fragment.binding!!.attributesStub.parent != null) fragment.binding!!.attributesStub
                        .inflate()
                } else {
                    // If the ViewStub has already been inflated, attempting to
                    // inflate it again will trigger an exception. You would call
                    // methods on it instead.
                    fragment.attributeSelectionWidget?.setOnAttributeSelectionListener { associates, product, skuState ->
                        if (associates != null) {
                            fragment.createPageViewByAssociatesProduct(
                                associates, product, skuState
                            )
                        }
                    }
                    fragment.attributeSelectionWidget?.setOnSizeChartClickListener {
                    }
                    fragment.attributeSelectionWidget?.setProductDetailResponse(
                        productDetailData = model
                    )
                    fragment.attributeSelectionWidget?.setOnSizeChartClickListener {
                        fragment.handleSizeChartAction()
                    }

                }
            }
        }

        // Runs after every branch; an unset `selectedColor` is sent as an empty string.
        fragment.handleProductDetailWidgetEffect(
            productDetailWidgetEffect = ProductDetailWidgetEffect.UpdateProductColor(
                color = fragment.productDetailsViewModel.selectedColor ?: ""
            )
        )

        // Only exclusive products get badge text, others an empty string; the first argument is
        // null either way.
        val badgeInfo = BadgeInfo(null, if (productData.isNikeExclusive) fragment.productDetailsViewModel.getExclusiveBadgeText() else "")
        fragment.productInfoViewModel.updateBadgeInfo(badgeInfo = badgeInfo, fromPage = true)

        // Replaces the delivery compose content on each emission and routes widget actions back to
        // the fragment through `DeliveryMethodActionHandler`.
        fragment.binding!!.deliveryMethodComposeView.setContent {
            DeliveryMethodWidget(
                model = fragment.productDeliveryViewModel,
                deliveryMethodAction = DeliveryMethodActionHandler(fragment)
            )
        }
    }
}
