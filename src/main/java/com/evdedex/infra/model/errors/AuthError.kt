package com.evdedex.infra.model.errors

import com.evdedex.infra.model.types.AuthFailureReason

/**
 * Why an authentication failed, with the exception behind it and the HTTP status code of the
 * response (0 when none was received).
 */
data class AuthError(
    val failureReason: AuthFailureReason,
    val exception: Exception?,
    val statusCode: Int
)
