/*
 * Wraps a product list content state as the list's UI model.
 */
package com.landelin.shop.pdp.viewmodel

data class ProductListUiModel(
    val contentState: ProductListContentState
)
