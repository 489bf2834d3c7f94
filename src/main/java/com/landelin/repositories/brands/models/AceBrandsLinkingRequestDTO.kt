/*
 * Request body for partner linking; Gson writes the private fields under the names code,
 * redirectUrl and codeVerifier.
 */
package com.landelin.repositories.brands.models

import com.google.gson.annotations.SerializedName

data class AceBrandsLinkingRequestDTO(
    @SerializedName("code") private val authCode: String,
    @SerializedName("redirectUrl") private val redirectUrl: String,
    @SerializedName("codeVerifier") private val codeVerifier: String
)
