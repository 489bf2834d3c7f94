/*
 * Binds onClick to one model so the call site can pass a parameterless action.
 */
package com.landelin.shop.widget

import com.landelin.repositories.product.model.SkuProductCardModel

internal class SkuCardImageClickAction(
    private val onClick: (SkuProductCardModel) -> Unit,
    private val model: SkuProductCardModel,
) : () -> Unit {
    override fun invoke(): Unit = onClick(model)
}
