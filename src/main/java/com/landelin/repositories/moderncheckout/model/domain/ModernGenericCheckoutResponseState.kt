package com.landelin.repositories.moderncheckout.model.domain

import com.landelin.repositories.moderncheckout.model.dto.ModernCheckoutResponseDTO

/**
 * Sealed, so a when over these results can cover the four cases without an else branch.
 * NoNetwork falls back to its default message when none is given.
 */
sealed interface ModernGenericCheckoutResponseState {
    data class Success(val data: ModernCheckoutResponseDTO): ModernGenericCheckoutResponseState
    data class Failure(val errorMessage: String): ModernGenericCheckoutResponseState
    data class ApiFailure(val statusCode: Int, val errorResponse: ModernCheckoutErrorResponse) : ModernGenericCheckoutResponseState
    data class NoNetwork(val networkErrorMessage: String = "No internet connection, kindly check your network strength.") : ModernGenericCheckoutResponseState
}
