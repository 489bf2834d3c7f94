/*
 * Result of a saved-billing-address lookup for a draw entry: either the found AddressInfo or a
 * singleton meaning no address exists.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.atheletemanagment.model.AddressInfo

sealed interface DrawEntrySavedBillingAddressInfoResult {
    data class HaveAddressDrawEntry(val address: AddressInfo) : DrawEntrySavedBillingAddressInfoResult
    data object NoAddressDrawEntry : DrawEntrySavedBillingAddressInfoResult
}
