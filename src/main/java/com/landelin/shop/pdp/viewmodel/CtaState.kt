/*
 * Holds a call-to-action button's enabled flag, text and display state, with defaults for the
 * leave-draw and partial-disable flags.
 */
package com.landelin.shop.pdp.viewmodel

data class CtaState(
    val isEnabled: Boolean,
    val message: String,
    val isLeaveDrawCta: Boolean = false,
    val isPartiallyDisabled: Boolean = false,
    val viewState: ReservationCtaState = ReservationCtaState.ShowCta
) {
    /**
     * These are read-only aliases that return isEnabled, message and viewState unchanged.
     */
    val enableCta: Boolean get() = isEnabled
    val ctaText: String get() = message
    val ctaViewState: ReservationCtaState get() = viewState
}
