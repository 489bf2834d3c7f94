/*
 * Click handler that wraps the captured model in ProductRowItemEvent.OnChange; a null onChange
 * makes the click do nothing.
 */
package com.landelin.reusuableui.composables.components

internal class ProductDeliveryMethodViewOnClick(
    private val onChange: ((ProductRowItemEvent) -> Unit)?,
    private val model: ProductItemModel,
) : () -> Unit {
    override fun invoke() { onChange?.invoke(ProductRowItemEvent.OnChange(model)) }
}
