/*
 * Previews the shared-deleted screen in its list-does-not-exist variant. Its title and description
 * come from resource ids passed to StringUtils.requireStringResource, its button labels are fixed,
 * and its event handler does nothing.
 */
package com.landelin.shop.flp.ui

import com.landelin.shop.R
import androidx.compose.runtime.Composable

private class ListDoesNotExistPreviewContent {
    @Composable
    operator fun invoke() {
        FavoritesPublicListShareDeletedScreen(
            dialogTitle = StringUtils.requireStringResource(R.string.favoritesListsDoesNotExists),
            dialogDescription = StringUtils.requireStringResource(R.string.favoritesListsPublicExpiredMessage),
            continueButtonLabel = "Continue shopping",
            exploreButtonLabel = "Explore Food Lion",
            onEvent = ListDoesNotExistPreviewEventsNoOp(),
        )
    }
}
