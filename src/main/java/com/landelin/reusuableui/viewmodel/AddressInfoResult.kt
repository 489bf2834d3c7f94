/*
 * Outcomes of an address form check: an overall pass or fail, or a message for a zip code, name or
 * street error.
 */
package com.landelin.reusuableui.viewmodel

sealed interface AddressInfoResult {
    object AddressInfoValidated : AddressInfoResult
    object AddressInfoNotValid : AddressInfoResult
    data class ZipCodeError(val errorMsg: String) : AddressInfoResult
    data class NameError(val errorMsg: String) : AddressInfoResult
    data class StreetError(val errorMsg: String) : AddressInfoResult
}
