package com.landelin.shop.pdp.fragment

/** A new delivery method was chosen in the product widget: the add-to-cart button is re-evaluated. */
internal class DeliveryMethodChangeHandler(
    private val fragment: ProductDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.refreshAddToCartButton()
    }
}
