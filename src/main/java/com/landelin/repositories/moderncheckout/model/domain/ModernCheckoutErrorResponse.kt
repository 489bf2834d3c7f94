/*
 * Holds three non-null strings: an error message, a session-expiry message and an authentication
 * request payload.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernCheckoutErrorResponse(
    val errorMessage: String,
    val sessionExpireMessage: String,
    val threeDSAuthenticationRequestPayload: String,
)
