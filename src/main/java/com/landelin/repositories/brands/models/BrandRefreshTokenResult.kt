/*
 * Result of a token refresh, with only two cases: success or failure.
 */
package com.landelin.repositories.brands.models

sealed class BrandRefreshTokenResult {
    object Success : BrandRefreshTokenResult()
    object Failure : BrandRefreshTokenResult()
}
