/*
 * Builds a TextParam with a fixed string and color resource, and adds a right-arrow vector icon
 * for an action button.
 */
package com.landelin.shop.pdp.reservations.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector
import com.landelin.shop.R

class ActionButtonParam : TextParam(R.string.entry_status_winner_store_action, R.color.button_light_color) {
    /**
     * The auto-mirrored arrow flips direction in right-to-left layouts.
     */
    val imageVector: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    /**
     * Holds the same color resource passed to TextParam.
     */
    val iconResId: Int = R.color.button_light_color
}
