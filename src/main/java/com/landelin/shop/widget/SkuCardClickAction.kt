/*
 * Zero-argument action that forwards the captured model to onClick each time it is invoked.
 */
package com.landelin.shop.widget

import com.landelin.repositories.product.model.SkuProductCardModel

internal class SkuCardClickAction(
    private val onClick: (SkuProductCardModel) -> Unit,
    private val model: SkuProductCardModel,
) : () -> Unit {
    override fun invoke(): Unit = onClick(model)
}
