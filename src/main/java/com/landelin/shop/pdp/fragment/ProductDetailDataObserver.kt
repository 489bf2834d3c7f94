/*
 * Fills the product detail page from each ProductDataModel it receives, but only once the
 * fragment's view lifecycle has reached STARTED. It reads the fragment's binding, view model,
 * navigation args and toolbar, so the fragment's view must exist when the coroutine runs. The
 * description and specifications sections are shown only when their data is present. Store mode
 * and presale add extra content. Listeners for touch, expanding, link clicks and delivery method
 * changes are attached here, and each is given the fragment.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.shop.R
import com.landelin.shop.utils.ProductDetailUtil

internal class ProductDetailDataObserver(
    private val fragment: ProductDetailsFragment
) : (ProductDataModel) -> Unit {
    
    override fun invoke(productDataModel: ProductDataModel) {
        // The scope belongs to the view lifecycle, so the block waits until the view is at least
        // STARTED and is cancelled when the view is destroyed. Each new model starts another such
        // block.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The widget's response comes from the view model, keyed by the eCode nav argument,
            // not from the productDataModel passed in.
            fragment.binding!!.content.productDetailWidget.setProductDetailResponse(
                fragment.productDetailsViewModel.toProductDetailResponse(
                    fragment.navArgs.eCode
                )
            )
            
            // In store mode the content layout gets a touch listener, and the detail widget
            // inflates its personalized view from this same model.
            if (fragment.productDetailsViewModel.isStoreMode()) {
                fragment.binding!!.content.contentLayout.setOnTouchListener(
                    ProductDetailsTouchListener(fragment)
                )
                fragment.binding!!.content.productDetailWidget.inflatePersonalizedView(
                    productDataModel
                )
            }
            if (fragment.productDetailsViewModel.isPresale()) {
                fragment.binding!!.content.productDetailWidget.setPresaleStatus(
                    fragment.productDetailsViewModel.presaleStatus()
                )
            }
            // A null title becomes an empty string, so the toolbar title is cleared rather than
            // left unchanged.
            fragment.toolbar?.setToolbarTitle(productDataModel.title ?: "")
            
            val longDescription = productDataModel.longDescription ?: ""
            val descAttributes = productDataModel.descAttributes ?: emptyList()
            // A null, empty or whitespace-only description skips this whole block, so the widget
            // is not made visible here and descAttributes goes unused.
            if (longDescription.isNotBlank()) {
                fragment.binding!!.content.productDescriptionWidget.apply {
                    visibility = View.VISIBLE
                    initView(
                        fragment.getString(R.string.pdp3_product_description_title),
                        ProductDetailUtil.buildLongDescription(
                            longDescription, descAttributes, fragment.resourceProvider
                        ),
                        R.string.pdp3_product_description_css,
                        true
                    )
                    // The message comes from the whole model, and getVisibilityForMessage turns it
                    // into the visibility passed to showWarning.
                    val dangerousGoodsMessage =
                        ProductDetailUtil.getCustomDescriptionValue(productDataModel)
                    showWarning(
                        ProductDetailUtil.getVisibilityForMessage(dangerousGoodsMessage),
                        dangerousGoodsMessage
                    )
                    // Inside apply, this is the description widget, so the scroll listener is
                    // bound to the widget that asked to expand.
                    onExpandRequest = ProductInformationScrollListener(fragment, this)
                    onInformationClick = ProductInformationLinkClickListener(fragment)
                }
            }
            
            // A null or empty specification list leaves the specifications widget untouched.
            productDataModel.productSpecification?.also {
                if (it.isNotEmpty()) {
                    fragment.binding!!.content.specificationsWidget.apply {
                        visibility = View.VISIBLE
                        initView(
                            fragment.getString(R.string.pdp3_product_specifications_title),
                            it,
                            R.string.pdp3_product_specifications_css,
                            true
                        )
                        onExpandRequest = ProductSpecificationsScrollListener(fragment, this)
                    }
                }
            }
            // This listener and the toolbar price below are set on every model, whatever the store
            // mode, presale or description state.
            fragment.binding!!.content.productDetailWidget.setOnDeliveryMethodChangeListener(
                DeliveryMethodChangeHandler(fragment)
            )
            fragment.toolbar?.setProductPrice(fragment.productDetailsViewModel.productPrice())
        }
    }
}
