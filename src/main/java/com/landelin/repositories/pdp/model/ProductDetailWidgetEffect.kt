/*
 * Defines the effects a product detail widget can emit. Objects cover actions that carry no data,
 * such as navigation targets and click handling. Data classes cover actions that carry a value,
 * such as a link, a store, an add-to-cart request, a quantity or button text. Because the
 * interface is sealed, a `when` used as an expression over these effects must handle every case,
 * so a new case is flagged at compile time wherever that is done.
 */
package com.landelin.repositories.pdp.model

import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.pdp.sealed.ProductSkuState

sealed interface ProductDetailWidgetEffect {

    object NavigateToReview : ProductDetailWidgetEffect
    object NavigateToSubmitReview : ProductDetailWidgetEffect
    object NavigateToSizeChart : ProductDetailWidgetEffect
    object NavigateToShippingRestriction : ProductDetailWidgetEffect
    object NavigateToQuestionAndAnswer : ProductDetailWidgetEffect
    object NavigateToAskQuestion : ProductDetailWidgetEffect
    object NavigateToProductDetailCustomizer : ProductDetailWidgetEffect
    object NavigateToStore : ProductDetailWidgetEffect
    object HandleSameDayInfoIconClick : ProductDetailWidgetEffect
    object HandleNewDeliveryZipcode : ProductDetailWidgetEffect

    data class NavigateToProductLink(val link: String) : ProductDetailWidgetEffect
    data class UpdateStore(val store: StoreModel) : ProductDetailWidgetEffect

    /**
     * Only the Product variant of AddToCartRequest is accepted here.
     */
    data class RequestAddToCart(val addToCartRequest: AddToCartRequest.Product) : ProductDetailWidgetEffect
    data class UpdateProductSkuState(val productSkuState: ProductSkuState?) : ProductDetailWidgetEffect
    data class UpdateProductColor(val color: String) : ProductDetailWidgetEffect
    data class ProductQuantityChange(val quantity: Int) : ProductDetailWidgetEffect
    data class PersonalizedError(val isCartEnabled: Boolean) : ProductDetailWidgetEffect
    data class PersonalizedEditTextFocusState(val position: Int) : ProductDetailWidgetEffect
    data class NavigateToPromoLearnMore(val description: String) : ProductDetailWidgetEffect
    /**
     * Pairs the label with the enabled flag so both change in one effect.
     */
    data class AddToCartButtonText(val cartButtonText: String, val isCartButtonEnabled: Boolean) : ProductDetailWidgetEffect
}
