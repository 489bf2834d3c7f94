/*
 * Carries one address with contact details; every field is mutable, nullable and defaults to null.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

/**
 * Keeps field names through code shrinking, because JSON is matched to these unannotated names.
 */
@Keep
data class ModernAddressDetailDTO(
    var firstName: String? = null,
    var lastName: String? = null,
    var address: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zipcode: String? = null,
    var country: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var editable: Boolean? = null
)
