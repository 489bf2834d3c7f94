/*
 * Renders a stateless menu for managing a favorite list: a header title followed by two tappable
 * rows. Each row forwards a single FavoritesScreenAction to the caller's onAction callback and
 * does nothing else. The caller owns all state and decides what renaming and deleting mean. The
 * delete row emits NavigateConfirmDialog, so this view never deletes anything itself.
 */
package com.landelin.shop.flp.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.components.RowItemWithAction
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R

/**
 * Modal bottom sheet with actions for favorite list
 * The composable is Stateless
 */
@Composable
fun FavoriteListActionsBottomSheetView(
    modifier: Modifier = Modifier,
    onAction: (FavoritesScreenAction) -> Unit = {}
) {

    // The container, title and each row carry a fixed test tag so UI tests can find them; renaming
    // a tag breaks any test that looks it up.
    Column(
        modifier = Modifier
            .testTag("favoriteListActionsViewContainer"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.manage_favorite_list_title),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .testTag("favoriteListActionsViewTitle"),
            color = colorResource(id = R.color.neutral800),
            style = appFonts.headerStyle
        )
        // Tapping the rename row emits only OnRenameNameList; the caller performs the rename.
        RowItemWithAction(
            title = stringResource(id = R.string.rename_favorite_list),
            endText = stringResource(id = R.string.rename_favorite_list),
            tag = "favoriteListActionsViewRenameList",
            textStyle = appFonts.bodyStyle(),
            contentPadding = PaddingValues(16.dp, 2.dp),
            minHeight = 64.dp,
            addDivider = false,
            onTap = {
                onAction(FavoritesScreenAction.OnRenameNameList)
            }
        )
        // The delete row uses the alert500 color and emits NavigateConfirmDialog instead of a
        // delete action, so the caller opens a dialog before any removal.
        RowItemWithAction(
            title = stringResource(id = R.string.delete_favorite_list),
            endText = stringResource(id = R.string.delete_favorite_list),
            tag = "favoriteListActionsViewDeleteList",
            textStyle = appFonts.bodyStyle(),
            color = R.color.alert500,
            contentPadding = PaddingValues(16.dp, 2.dp),
            minHeight = 64.dp,
            addDivider = false,
            onTap = {
                onAction(FavoritesScreenAction.NavigateConfirmDialog)
            }
        )
    }
}

/**
 * The default onAction is an empty lambda, so taps in this preview have no effect.
 */
@Composable
fun FavoriteListActionsBottomSheetPreview() {
    FavoriteListActionsBottomSheetView()
}
