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
        // View data comes from the view model, not from the emitted productData, which is used
        // only for the badge.
        val data =
            fragment.productDetailsViewModel.pdpViewData(productIdArg = fragment.navArgs.productId)
        // Both view models get the product before branching, including for unavailable products.
        fragment.productDeliveryViewModel.productData = data.product
        fragment.productInfoViewModel.productData = data.product
        when {
            // The availability check wins over the quick view check. With no skus, no sku state is
            // sent.
            ProductDetailUtil.isNotAvailable(data.product) -> {
                //product is not available
                data.product?.skus?.firstOrNull()?.let {
                    fragment.handleProductDetailWidgetEffect(
                        widgetEffect = ProductDetailWidgetEffect.UpdateProductSkuState(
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
                // The sku remembered when the user left this product in the gallery; null on a
                // first visit.
                val selectedSkuId: String? =
                    multiProductDetailsViewModel.productCache[multiProductDetailsViewModel.selectedProductCode] as String?
                val productId = data.eCode
                val model = PdpViewDataModel(
                    eCode = productId, product = data.product, productColor = data.productColor,
                    selectedSkuId = selectedSkuId
                )
                // A non-null parent means the stub is not inflated yet. The listener is set first
                // so it fires during this inflate.
                if (fragment.binding!!.attributeSelectionStub.parent != null) {
                    fragment.binding!!.attributeSelectionStub.setOnInflateListener(
                        ViewStubInflateListener(fragment, model, 0)
                    )
                    if (fragment.binding!!.attributeSelectionStub.parent != null) fragment.binding!!.attributeSelectionStub
                        .inflate()
                } else {
                    // If the ViewStub has already been inflated, attempting to
                    // inflate it again will trigger an exception. You would call
                    // methods on it instead.
                    fragment.attributeSelectionWidget?.setOnAttributeSelectionListener { associates, product ->
                        if (associates != null) {
                            fragment.createPageViewByAssociatesProduct(
                                associates, product
                            )
                        }
                    }
                    fragment.attributeSelectionWidget?.setOnSizeChartClickListener { _ ->
                    }
                    fragment.attributeSelectionWidget?.bindProduct(
                        pdpViewData = model
                    )
                    // The real handler is attached only after bindProduct, replacing the no-op one
                    // set before binding.
                    fragment.attributeSelectionWidget?.setOnSizeChartClickListener { anchorView ->
                        fragment.handleSizeChartAction(anchorView)
                    }

                }
            }
        }

        // Sent in every branch; an unset color is sent as an empty string.
        fragment.handleProductDetailWidgetEffect(
            widgetEffect = ProductDetailWidgetEffect.UpdateProductColor(
                productColor = fragment.productDetailsViewModel.selectedColor ?: ""
            )
        )

        val badgeInfo = BadgeInfo(productData.badge, productData.badgeName)
        fragment.productInfoViewModel.updateBadgeInfo(badgeInfo = badgeInfo, fromPage = true)

        // Each emission replaces the previous composition in this view.
        fragment.binding!!.deliveryMethodComposeView.setContent {
            DeliveryMethodWidget(
                viewModel = fragment.productDeliveryViewModel,
                isSingleField = true,
                handleDeliveryMethodAction = fragment::handleDeliveryMethodActions
            )
        }
    }
}
