/*
 * Renders a preview of the has-products state with three cards from previewProductCard, no paging,
 * no action in progress and an event handler that does nothing.
 */
package com.landelin.shop.flp.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.landelin.reusuableui.widget.SnackBarCustomHostState

private class HasProductsPreviewContent {
    @Composable
    operator fun invoke() {
        // remember keeps one snackbar host across recompositions, so the preview does not build a
        // new one each time.
        PublicListHasProducts(
            listName = "My Favorites",
            productsListState = HasProductsListUIState.Content(
                products = listOf(previewProductCard(0), previewProductCard(1), previewProductCard(2)),
            ),
            isProcessingAction = false,
            hasNext = false,
            onEvent = HasProductsPreviewEventsNoOp(),
            snackbarHostState = remember { SnackBarCustomHostState(SnackbarHostState()) },
        )
    }
}
