/*
 * Checkout error body; every field is nullable, so any part may be absent.
 */
package com.landelin.repositories.moderncheckout.model.dto

import com.google.gson.annotations.SerializedName

data class ModernCheckoutErrorResponseDTO(
    val error: String?,
    val message: String?,
    @SerializedName("ui_messaging")
    val uiMessage: ModernCheckoutUIMessageModel? = null,
    @SerializedName("threeds_authentication_request_payload")
    val threeDSAuthenticationRequestPayload: String? = null
)
