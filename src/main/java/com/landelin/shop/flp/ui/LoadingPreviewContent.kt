/*
 * Previews the loading state with a filled-in title: a sample list name, an update label,
 * collaborator initials and a collaborator count of two.
 */
package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable

private class LoadingPreviewContent {
    @Composable
    operator fun invoke() {
        PublicListLoading(
            titleState = HasProductsTitleUIState.Content(
                listName = "My Favorites",
                lastUpdateTimeStamp = "Today",
                collaboratorInitials = "MK",
                collaboratorsCount = 2,
            ),
        )
    }
}
