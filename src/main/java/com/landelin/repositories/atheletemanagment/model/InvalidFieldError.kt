package com.landelin.repositories.atheletemanagment.model

import androidx.annotation.Keep

/**
 * One entry of the list the service returns with a 400 reply: the field that was rejected and why.
 */
@Keep
data class InvalidFieldError(
    val field: String?,
    val message: String?,
    val code: String?,
)
