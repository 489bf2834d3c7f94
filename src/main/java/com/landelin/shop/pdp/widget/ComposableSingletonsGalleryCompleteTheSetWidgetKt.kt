/*
 * Exposes three shared composable lambdas for the complete-the-set gallery, the left chevron,
 * right chevron and header, each reading its holder object's single INSTANCE.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable

@Suppress("RedundantVisibilityModifier")
public final object ComposableSingletonsGalleryCompleteTheSetWidgetKt {
    @JvmField
    public val leftChevron : @Composable () -> Unit =
        GalleryCompleteTheSetLeftChevronLambda.INSTANCE

    @JvmField
    public val rightChevron : @Composable () -> Unit =
        GalleryCompleteTheSetRightChevronLambda.INSTANCE

    @JvmField
    public val header : @Composable () -> Unit =
        GalleryCompleteTheSetHeaderLambda.INSTANCE
}
