package com.landelin.shop.widget

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import com.landelin.repositories.product.model.SkuProductCardModel

internal class SkuCardClickModifier(
    private val onClick: (SkuProductCardModel) -> Unit,
    private val model: SkuProductCardModel,
) : (Modifier) -> Modifier {
    /**
     * Each call wraps modifier with a fresh SkuCardRowClickAction built from the same handler and model.
     */
    override fun invoke(modifier: Modifier): Modifier =
        modifier.clickable(onClick = SkuCardRowClickAction(onClick, model))
}
