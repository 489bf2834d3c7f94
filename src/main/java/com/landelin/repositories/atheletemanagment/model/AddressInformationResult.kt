package com.landelin.repositories.atheletemanagment.model

/**
 * Verification state of a saved reservation address: verified with complete contact details,
 * verified but missing name or phone, or none.
 */
sealed interface AddressInformationResult {
    data class HasVerifiedAddress(val addressInfo: AddressInfo) : AddressInformationResult {
        val address: AddressInfo get() = addressInfo
    }

    data class VerifiedAddressIncompleteContactInformation(val addressInfo: AddressInfo) : AddressInformationResult {
        val address: AddressInfo get() = addressInfo
    }

    object NoAddress : AddressInformationResult
}
