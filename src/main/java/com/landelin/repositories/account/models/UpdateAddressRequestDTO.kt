/*
 * Request body for saving an address; only id may be null, and addressLines carries the street
 * lines as a list.
 */
package com.landelin.repositories.account.models

import androidx.annotation.Keep

@Keep
data class UpdateAddressRequestDTO(
    val id: String?,
    val addressName: String,
    val addressLines: List<String>,
    val city: String,
    val state: String,
    val zipCode: String,
    val addressType: Int,
    val isPrimary: Boolean,
    val country: String
)
