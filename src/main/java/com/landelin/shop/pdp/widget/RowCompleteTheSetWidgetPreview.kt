/*
 * Shows the widget in the IDE preview with a sample thumbnail URL and two remaining items, so the
 * count label appears. The click callback does nothing, and the 16dp padding sits outside the
 * rounded row.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.shop.pdp.viewmodel.RowCompleteTheSetUiModel

@Composable
@Preview
internal fun PreviewRowCompleteTheSetWidget() = RowCompleteTheSetWidget(
    rowCompleteTheSet = RowCompleteTheSetUiModel(
        thumbnailUrl = "https://content.melrifen.com/images/collage/752985cba2323af84c97e68e5e3c14f0a6a0ce146589a4f0898858cf8299c367",
        remainingItemsCount = 2,
    ),
    modifier = Modifier.padding(16.dp),
    onRowAction = { }
)
