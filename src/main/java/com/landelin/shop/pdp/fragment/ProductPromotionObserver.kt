/*
 * Receives a promotion event as Any, unwraps its content and hands any PromoInfo to the product
 * detail widget.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.core.event.EventWrapper
import com.landelin.repositories.pdp.model.ProductPromoState

internal class ProductPromotionObserver(
    private val fragment: ProductDetailsFragment
) : (Any) -> Unit {
    
    override fun invoke(isSoldProduct: Any) {
        // The value must be an EventWrapper, and its content must be null or a PromoInfo, or a
        // cast throws.
        val productPromotion =
            (isSoldProduct as EventWrapper<*>).getContentIfNotHandled() as ProductPromoState.PromoInfo?
        productPromotion?.let {
            // Null content sets nothing, so an already handled event leaves the shown promotion as
            // it was.
            fragment.binding!!.content.productDetailWidget.setProductPromotion(it)
        }
    }
}
