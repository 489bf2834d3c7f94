/*
 * Previews the empty public list with a sample name and a handler that ignores events.
 */
package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable

private class NoProductsPreviewContent {
    @Composable
    operator fun invoke() {
        PublicListNoProducts(
            listName = "My Favorites",
            onEvent = NoProductsPreviewEventsNoOp(),
        )
    }
}
