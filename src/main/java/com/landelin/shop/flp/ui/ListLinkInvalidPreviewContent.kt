/*
 * Previews the shared-deleted screen for an invalid link. Unlike the other two variants here, it
 * also passes a custom image from the ic_invalid_link drawable, alongside a title and description
 * from resources and events that do nothing.
 */
package com.landelin.shop.flp.ui

import com.landelin.shop.R
import androidx.compose.runtime.Composable

private class ListLinkInvalidPreviewContent {
    @Composable
    operator fun invoke() {
        FavoritesPublicListShareDeletedScreen(
            dialogTitle = StringUtils.requireStringResource(R.string.favoritesListsPublicExpired),
            dialogDescription = StringUtils.requireStringResource(R.string.favoritesListsPublicExpiredMessage),
            customImage = CustomImage.Source(R.drawable.ic_invalid_link),
            continueButtonLabel = "Continue shopping",
            exploreButtonLabel = "Explore Food Lion",
            onEvent = ListLinkInvalidPreviewEventsNoOp(),
        )
    }
}
