package com.landelin.shop.plp.viewmodel

/** One-off effects of the product list: whether the chosen store puts the list in store mode. */
sealed class ProductListEffect {
    data object StoreMode : ProductListEffect()
    data object NonStoreMode : ProductListEffect()
}
