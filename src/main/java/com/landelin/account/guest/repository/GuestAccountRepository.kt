package com.landelin.account.guest.repository

import com.landelin.account.guest.models.GuestAccountConfig
import kotlinx.coroutines.flow.Flow

interface GuestAccountRepository {
    fun observeGuestConfig(): Flow<GuestAccountConfig>
    fun observeUserProfile(): Flow<GuestUserProfile>
}

/** What a guest may see besides the fixed rows, as the feature flags allow it. */
data class GuestUserProfile(
    val showScoreCard: Boolean,
    val showCreditCard: Boolean,
    val showChatWithUs: Boolean
)
