package com.landelin.repositories.account.models

import android.graphics.Bitmap

/**
 * The member's ScoreCard as the rewards list shows it first: its number and its QR/bar code image
 * (null until drawn).
 */
data class ScoreCard(
    val scoreCardNumber: String,
    val bitmap: Bitmap?
) : RewardItem
