/*
 * Holds one address to send in a request; addressLine2 and phone default to null, primary to
 * false.
 */
package com.landelin.repositories.atheletemanagment.model

import androidx.annotation.Keep

@Keep
data class AddressRequestDTO(
    val firstName: String,
    val lastName: String,
    val addressLine1: String,
    val addressLine2: String? = null,
    val city: String,
    val state: String,
    val zip: String,
    val country: String,
    val phone: String? = null,
    val primary: Boolean? = false
)
