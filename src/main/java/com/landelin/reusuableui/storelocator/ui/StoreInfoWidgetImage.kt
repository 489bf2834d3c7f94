/*
 * Draws one of three store icons for a store item. A disabled icon is used whenever the item is
 * not enabled; otherwise isSelected picks the selected or the unselected icon.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.reusuableui.R

internal class StoreInfoWidgetImage(private val item: StoreInfoItemModel.StoreItem,
                                    private val isSelected: Boolean) {

    @Composable
    operator fun invoke() {
        // enabled is checked first, so a disabled item shows the disabled icon even when
        // isSelected is true. Only an enabled item reaches the selection check.
        val imageID = when(item.enabled) {
            false -> R.drawable.ic_img_store_disabled
            else -> when(isSelected) {
                true -> R.drawable.ic_img_store_enabled_selected
                else -> R.drawable.ic_img_store_enabled_unselected
            }
        }
        Image(
            painter = painterResource(id = imageID),
            contentDescription = ""
        )
    }
}
