package com.landelin.shop.pdp.fragment

/**
 * Store-mode page: each cart item count that the cart emits goes to the toolbar's cart badge.
 */
internal class StoreModeFlowCollector(
    private val fragment: ProductDetailsFragment
) : suspend (Int) -> Unit {
    override suspend fun invoke(cartCount: Int) {
        fragment.toolbar?.setCartCount(cartCount)
    }
}
