/*
 * Shows a title above two tappable rows, one for choosing from the gallery and one for taking a
 * photo. Both rows report through one onClick callback, each passing its own AttachmentAction, so
 * the caller decides what each choice does. Every element carries a fixed test tag that UI tests
 * can use to find it.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * onClick defaults to a no-op, so the view can be shown without wiring, as the preview does.
 */
@Composable
fun AttachmentActionBottomSheetView(
    modifier: Modifier = Modifier,
    onClick: (AttachmentAction) -> Unit = {}
) {
    // The caller's modifier is applied only to this container; children build their own Modifier.
    Column(
        modifier = modifier.testTag(tag = "attachmentActionsViewContainer")
    ) {
        Text(
            text = stringResource(id = R.string.this_is_title),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .testTag(tag = "attachmentActionsViewTitle"),
            style = appFonts.title2,
            color = colorResource(id = R.color.foreground_primary)
        )
        // The same string is passed as title and content description, so both stay in sync when
        // the resource changes.
        RowItemWithAction(
            title = stringResource(id = R.string.choose_from_gallery),
            contentDescription = stringResource(id = R.string.choose_from_gallery),
            showActionIcon = false,
            testTag = "attachmentActionsViewGallery",
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 2.dp),
            onClick = {
                onClick(AttachmentAction.OnGalleryClick)
            }
        )
        // This row's test tag differs from the gallery row's, so tests can tell the two apart.
        RowItemWithAction(
            title = stringResource(id = R.string.take_photo),
            contentDescription = stringResource(id = R.string.take_photo),
            showActionIcon = false,
            testTag = "attachmentActionsViewPhoto",
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 2.dp),
            onClick = {
                onClick(AttachmentAction.OnPhotoClick)
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun AttachmentActionBottomSheetViewPreview() {
    // Runs with default arguments, so taps in the preview do nothing.
    AttachmentActionBottomSheetView()
}
