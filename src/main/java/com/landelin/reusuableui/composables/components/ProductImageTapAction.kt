/*
 * Reports an image tap with the product's sku and id as strings, or does nothing when no callback
 * was given.
 */
package com.landelin.reusuableui.composables.components

internal class ProductImageTapAction(
    private val onTap: ((ProductRowItemEvent) -> Unit)?,
    private val model: ProductItemModel
) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(ProductRowItemEvent.OnImageTapped(model.sku.toString(), model.productId.toString()))
    }
}
