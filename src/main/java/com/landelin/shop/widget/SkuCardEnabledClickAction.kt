/*
 * Zero-argument action that calls onClick with the captured model only if enabled was true at
 * construction.
 */
package com.landelin.shop.widget

import com.landelin.repositories.product.model.SkuProductCardModel

internal class SkuCardEnabledClickAction(
    private val enabled: Boolean,
    private val onClick: (SkuProductCardModel) -> Unit,
    private val model: SkuProductCardModel,
) : () -> Unit {
    override fun invoke() { if (enabled) onClick(model) }
}
