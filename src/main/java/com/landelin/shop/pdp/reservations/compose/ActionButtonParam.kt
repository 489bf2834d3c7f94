package com.landelin.shop.pdp.reservations.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

class ActionButtonParam : TextParam(2132019654, 2131099974) {
    val imageVector: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    /**
     * Holds the same value as TextParam's second argument; change both together.
     */
    val iconResId: Int = 2131099974
}
