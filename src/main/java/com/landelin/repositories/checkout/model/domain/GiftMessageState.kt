package com.landelin.repositories.checkout.model.domain

/**
 * What the gift tile shows: gifting off, on without details, or on with the message (which may
 * be blank when only the names are set).
 */
sealed class GiftMessageState {
    object GiftingDisabled : GiftMessageState()
    object GiftingEnabled : GiftMessageState()
    data class GiftingEnabledWithMessage(val message: String, val details: String = message) : GiftMessageState()
    data class GiftingEnabledWithoutMessage(val message: String, val details: String = message) : GiftMessageState()
}
