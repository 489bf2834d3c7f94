/*
 * A closed set of address-update outcomes; only RequiresReview holds data, a suggested address
 * that may be null.
 */
package com.landelin.repositories.account.models

sealed class UpdateAddressResult {
    /**
     * A plain class with no data, so two instances compare by identity.
     */
    class UpdateSuccess : UpdateAddressResult()

    data class RequiresReview(val suggestedAddress: SguRequestModels.AddressResponse.AddressItem?) : UpdateAddressResult()

    class UnableToValidateAddress : UpdateAddressResult()

    class UpdateFailed : UpdateAddressResult()
}
