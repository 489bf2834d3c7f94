/*
 * Request body for an email change; SerializedName maps the properties to the JSON keys oldEmail
 * and newEmail.
 */
package com.landelin.repositories.account.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateEmailAddressRequestDTO(
    @SerializedName("oldEmail")
    val currentEmailAddress: String,
    @SerializedName("newEmail")
    val newEmailAddress: String
)
