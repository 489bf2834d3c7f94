package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable

@Suppress("RedundantVisibilityModifier")
internal object GalleryCompleteTheSetHeaderLambda {
    /**
     * Passes null to the header widget and captures nothing from outside.
     */
    @JvmField
    public val INSTANCE: @Composable () -> Unit = {
        GalleryCompleteTheSetHeaderPDPWidget(null)
    }
}
