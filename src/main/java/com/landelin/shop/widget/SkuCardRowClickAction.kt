/*
 * Captures onClick and model; SkuCardClickModifier passes a new instance of this to clickable.
 */
package com.landelin.shop.widget

import com.landelin.repositories.product.model.SkuProductCardModel

internal class SkuCardRowClickAction(
    private val onClick: (SkuProductCardModel) -> Unit,
    private val model: SkuProductCardModel,
) : () -> Unit {
    override fun invoke(): Unit = onClick(model)
}
