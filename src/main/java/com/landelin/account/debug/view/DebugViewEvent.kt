/*
 * Events a debug screen sends to reset or choose a marketing preview date.
 */
package com.landelin.account.debug.view

sealed interface DebugViewEvent {
    data object MarketingPreviewResetClicked : DebugViewEvent
    data class MarketingPreviewDateSelected(val dateSelected: PreviewDateDataSelected) :
        DebugViewEvent
}
