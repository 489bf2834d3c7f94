package com.landelin.repositories.account.models

import androidx.annotation.Keep

/**
 * Request and answer models of the address suggestion service: the suggested, standardized form
 * of an address that needs review.
 */
object SguRequestModels {

    @Keep
    data class AddressResponse(
        val addresses: List<AddressItem>?
    ) {
        @Keep
        data class AddressItem(
            val address1: String?,
            val address2: String?,
            val city: String?,
            val state: String?,
            val zipCode: String?,
            val country: String?
        )
    }
}
