package com.landelin.shop.pdp.viewmodel

/**
 * The defaults describe a plain shown CTA that is neither leave-draw nor partially disabled.
 */
data class CtaState(
    val enableCta: Boolean,
    val ctaText: String,
    val isLeaveDrawCta: Boolean = false,
    val isPartiallyDisabled: Boolean = false,
    val viewState: ReservationCtaState = ReservationCtaState.ShowCta
)
