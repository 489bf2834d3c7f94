package com.landelin.shop.widget

import androidx.compose.foundation.ClickableKt
import androidx.compose.ui.Modifier
import com.landelin.repositories.product.model.SkuProductCardModel

internal class SkuCardClickModifier(
    private val onClick: (SkuProductCardModel) -> Unit,
    private val model: SkuProductCardModel,
) : (Modifier) -> Modifier {
    /**
     * Each call wraps p1 with a fresh SkuCardRowClickAction built from the same handler and model.
     */
    override fun invoke(p1: Modifier): Modifier =
        ClickableKt.c(7, p1, SkuCardRowClickAction(onClick, model), false)
}
