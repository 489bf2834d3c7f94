package com.landelin.repositories.model.scorecard

import android.graphics.Bitmap

/**
 * What the ScoreCard account screen shows of the user: name, contact details, the ScoreCard
 * number as a label, and its QR code (null when the user has no ScoreCard number).
 */
data class ScoreCardInfoModel(
    val customerName: String,
    val emailAddress: String,
    val phoneNumber: String,
    val scoreCardIdText: String,
    val scoreCardQrCode: Bitmap?
)
