/*
 * Closed set of draw-entry events, so a `when` over DrawEntryEvent is exhaustive with no else
 * branch.
 */
package com.landelin.reusuableui.widget

sealed interface DrawEntryEvent {
    data class BillingAddressEvent(val hasValidInfo: Boolean) : DrawEntryEvent
    data class ShippingAddressEvent(val hasValidInfo: Boolean) : DrawEntryEvent
    data class PaymentMethodEvent(val hasValidInfo: Boolean) : DrawEntryEvent
    data class LegalTextEvent(val event: LegalTextEventType) : DrawEntryEvent
    data object ChangeStoreEvent : DrawEntryEvent
    data object Close : DrawEntryEvent
    /**
     * Every error string is required and non-null.
     */
    data class ShowError(
        val errorTitle: String,
        val errorDescription: String,
        val errorActionLabel: String
    ) : DrawEntryEvent
}
