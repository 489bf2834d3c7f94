package com.landelin.repositories.account.models

import androidx.annotation.Keep

/**
 * An address as the address-verification service takes and returns it: the street lines in
 * address1 (street first, apartment or suite second), the region being the state.
 */
@Keep
data class AvsAddress(
    val address1: List<String>,
    val city: String? = null,
    val region: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
) {
    constructor(address1: List<String>, zipCode: String?, country: String?) :
        this(address1 = address1, city = null, country = country, postalCode = zipCode, region = null)

    val addressLines: List<String> get() = address1
    val addressLineOne: String? get() = address1.getOrNull(0)
    val aptSuite: String? get() = address1.getOrNull(1)
    val state: String? get() = region
    val zipCode: String? get() = postalCode
}
