package com.landelin.repositories.move.models

import androidx.annotation.Keep

/**
 * Body of the save-auth-details call: the phone and user that connect a tracker app, and the
 * tracker (scopesId, a TrackerId value) it is connected to.
 */
@Keep
data class AuthDetails(
    val notficationURL: String?,
    val phoneModel: String,
    val phoneOSSystem: String,
    val phoneOSVersion: String,
    val userGuId: String,
    val appVersion: String?,
    val scopesId: String,
    val environment: String?,
    val userName: String,
    val userPassword: String?
)
