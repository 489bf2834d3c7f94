package com.landelin.repositories.move.models

import androidx.annotation.Keep

/**
 * What the back end answers for saved auth details: the user and tracker they were saved for.
 */
@Keep
data class AuthDetailsResponse(
    val userGuId: String?,
    val scopesId: String?
)
