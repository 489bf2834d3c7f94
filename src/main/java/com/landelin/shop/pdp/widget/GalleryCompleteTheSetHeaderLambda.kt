package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("RedundantVisibilityModifier")
internal object GalleryCompleteTheSetHeaderLambda {
    /**
     * Passes the plain Modifier to the header widget and captures nothing from outside.
     */
    @JvmField
    public val INSTANCE: @Composable () -> Unit = {
        GalleryCompleteTheSetHeaderPDPWidget(Modifier)
    }
}
