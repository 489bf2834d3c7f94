package com.landelin.shop.pdp.fragment

/** Refresh add to cart callback. */
internal class RefreshAddToCartCallback(
    private val fragment: ProductDetailsFragment,
) : () -> Unit {
    /**
     * Wraps refreshAddToCartButton so it can be passed wherever a plain () -> Unit is expected.
     */
    override fun invoke() {
        fragment.refreshAddToCartButton()
    }
}
