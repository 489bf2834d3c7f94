package com.landelin.repositories.atheletemanagment.model

/**
 * Outcome of adding or updating an address: verification failure carries the service's message,
 * success carries the saved address.
 */
sealed interface AddressInfoResult {
    data class AddressSubmissionSuccess(val data: AddressInfo) : AddressInfoResult
    data class AddressVerificationFailed(val message: String) : AddressInfoResult
    object AddressSubmissionFailed : AddressInfoResult
}
