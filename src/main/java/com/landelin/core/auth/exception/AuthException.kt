package com.landelin.core.auth.exception

/**
 * Carries the HTTP status, the Auth0 error code and its description of a failed credentials
 * request.
 */
class AuthException(
    val statusCode: Int,
    val code: String,
    val description: String,
) : Exception("$statusCode $code: $description")
