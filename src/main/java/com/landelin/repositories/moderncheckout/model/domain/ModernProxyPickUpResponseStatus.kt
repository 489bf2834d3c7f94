/*
 * Result of a proxy pickup request: either a success carrying the checkout response or an error
 * carrying a message.
 */
package com.landelin.repositories.moderncheckout.model.domain

/**
 * Sealed, so a when over it is exhaustive with just these two cases.
 */
sealed class ModernProxyPickUpResponseStatus {
    data class SuccessResponse(
        val checkoutResponse: ModernCheckoutResponseModel
    ) : ModernProxyPickUpResponseStatus()

    data class ErrorMessage(
        val message: String
    ) : ModernProxyPickUpResponseStatus()
}
