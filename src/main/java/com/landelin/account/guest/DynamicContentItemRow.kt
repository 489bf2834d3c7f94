/*
 * Composable content for one dynamic info item: a column with the item's title in the title style
 * and, below it, the description in the description style. Both texts use the primary text colour.
 */
package com.landelin.account.guest

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle

import com.landelin.account.R
import com.landelin.account.guest.models.GuestAccountDynamicContentInfoItem
import com.landelin.reusuableui.composables.fonts.AppFonts
import com.landelin.reusuableui.composables.fonts.appFonts

internal class DynamicContentItemRow(
    private val item: GuestAccountDynamicContentInfoItem
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        run {
            // Column layout holding the title and the optional description
            Column {
            val title = item.title
            // The fonts are read once here and reused for both the title style and the description
            // style.
            val fonts: AppFonts = appFonts
            val style: TextStyle = fonts.titleStyle()
            Text(text = title, color = colorResource(R.color.text_primary_color), style = style)
            // An empty description adds no Text at all, so the item shows only its title and no
            // empty line is laid out.
            if (item.description.length > 0) {
                val description = item.description
                val descriptionStyle: TextStyle = fonts.descriptionStyle()
                Text(text = description, color = colorResource(R.color.text_primary_color), style = descriptionStyle)
            }
            }
        }
    }
}
