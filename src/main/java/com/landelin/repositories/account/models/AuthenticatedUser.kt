package com.landelin.repositories.account.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the authentication service describes them; id is the token subject.
 */
@Keep
data class AuthenticatedUser(
    @SerializedName("sub") val id: String?,
    val email: String?,
    @SerializedName("given_name") val firstName: String?,
    @SerializedName("family_name") val lastName: String?,
    @SerializedName("new_account") val isNewAccount: Boolean? = null,
)
