/*
 * Preview of the row with a leading image, no action text, and a trailing AddCircleOutline icon
 * tinted onSecondaryTintColor instead of the default arrow. It passes its own padding, which
 * matches the default except that the end inset is dimen_14 instead of dimen_24.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R

@Preview
@Composable
fun RowWithTitleCustomIconAtRight() {
    RowItemWithAction(
        leadingIconRes = R.drawable.image,
        contentDescription = "Title",
        title = "Title",
        showActionIcon = true,
        actionIcon = Icons.Filled.AddCircleOutline,
        actionIconColorRes = R.color.onSecondaryTintColor,
        testTag = "",
        contentPadding =
        PaddingValues(
            start = dimensionResource(id = R.dimen.dimen_16),
            top = dimensionResource(id = R.dimen.dimen_8),
            end = dimensionResource(id = R.dimen.dimen_14),
            bottom = dimensionResource(id = R.dimen.dimen_8)
        ),
        onClick = { }
    )
}
