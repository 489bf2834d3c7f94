/*
 * Either a tile's content with its checkbox state, or the NoResult marker for an entry method
 * without content.
 */
package com.landelin.shop.pdp.widget

import com.landelin.reusuableui.composables.model.CheckboxState

sealed class ReservationEntryMethodTile {
    data class HasResult(
        val title: String,
        val subTitle: String = "",
        val actionText: String? = null,
        val showToggle: Boolean = true,
        val checkboxState: CheckboxState
    ): ReservationEntryMethodTile()
    data object NoResult : ReservationEntryMethodTile()
}
