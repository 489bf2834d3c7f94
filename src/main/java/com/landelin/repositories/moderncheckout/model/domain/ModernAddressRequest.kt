/*
 * Carries address fields as nullable strings that default to null, so a caller may fill in only
 * some, plus a paypalAddress flag that defaults to false.
 */
package com.landelin.repositories.moderncheckout.model.domain

import androidx.annotation.Keep

@Keep
data class ModernAddressRequest(
    val firstName: String? = null,
    val lastName: String? = null,
    val address: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipcode: String? = null,
    val country: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val paypalAddress: Boolean = false,
)
