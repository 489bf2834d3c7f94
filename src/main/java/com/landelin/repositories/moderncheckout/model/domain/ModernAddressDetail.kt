/*
 * Holds one address with its name, contact and location fields as mutable strings, and an editable
 * flag that defaults to false.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernAddressDetail(
    var firstName: String,
    var lastName: String,
    var address: String,
    var city: String,
    var state: String,
    var zipcode: String,
    var country: String,
    var phone: String,
    var email: String,
    var editable: Boolean = false,
)
