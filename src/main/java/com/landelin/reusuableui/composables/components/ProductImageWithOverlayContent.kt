/*
 * Renders ProductImageWithOverlay with the stored model, modifier and tap callback, so the image
 * can be handed around as a ready-built composable slot.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ProductImageWithOverlayContent(
    private val model: ProductItemModel,
    private val modifier: Modifier,
    private val onTap: ((ProductRowItemEvent) -> Unit)?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductImageWithOverlay(
            model = model,
            modifier = modifier,
            onTap = onTap
        )
    }
}
