/*
 * Carries a gifting message error's text; the interface is open, not sealed.
 */
package com.landelin.repositories.moderncheckout.model.domain

interface ModernGiftingMessageState {
    data class GiftingMessageError(val errorMessage: String): ModernGiftingMessageState
}
