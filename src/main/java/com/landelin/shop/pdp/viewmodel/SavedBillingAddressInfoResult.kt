/*
 * Result of looking up a saved billing address: either an optional address with a same-as-billing
 * flag, or none.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.atheletemanagment.model.AddressInfo

sealed interface SavedBillingAddressInfoResult {
    data class HaveAddress(val isSameAsBillingAddress: Boolean, val address: AddressInfo?) : SavedBillingAddressInfoResult

    object NoAddress : SavedBillingAddressInfoResult
}
