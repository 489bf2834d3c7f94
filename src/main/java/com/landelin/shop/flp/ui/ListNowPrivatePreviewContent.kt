/*
 * Previews the shared-deleted screen for a list that became private. It uses its own title and
 * description resources, the same fixed button labels as the other variants, and a handler that
 * ignores events.
 */
package com.landelin.shop.flp.ui

import com.landelin.shop.R
import androidx.compose.runtime.Composable

private class ListNowPrivatePreviewContent {
    @Composable
    operator fun invoke() {
        FavoritesPublicListShareDeletedScreen(
            dialogTitle = StringUtils.requireStringResource(R.string.favoritesListsNowPrivate),
            dialogDescription = StringUtils.requireStringResource(R.string.favoritesListsNowPrivateMessageDescription),
            continueButtonLabel = "Continue shopping",
            exploreButtonLabel = "Explore Food Lion",
            onEvent = ListNowPrivatePreviewEventsNoOp(),
        )
    }
}
