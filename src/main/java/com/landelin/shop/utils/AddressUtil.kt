package com.landelin.shop.utils

import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO

/**
 * Compares an address the shopper entered with the one saved for them. Names, street lines, city,
 * state, zip, country and phone are compared, ignoring case and surrounding blanks; a missing
 * second line or phone counts as empty. No saved address means the entered one is new.
 */
object AddressUtil {

    fun isSameAddress(request: AddressRequestDTO, saved: AddressInfo?): Boolean {
        if (saved == null) return false
        return same(request.firstName, saved.firstName) &&
            same(request.lastName, saved.lastName) &&
            same(request.addressLine1, saved.addressLine1) &&
            same(request.addressLine2, saved.addressLine2) &&
            same(request.city, saved.city) &&
            same(request.state, saved.state) &&
            same(request.zip, saved.zipCode) &&
            same(request.country, saved.country) &&
            same(request.phone, saved.phoneNumber)
    }

    fun isAddressChanged(request: AddressRequestDTO, saved: AddressInfo?): Boolean =
        !isSameAddress(request, saved)

    private fun same(first: String?, second: String?): Boolean =
        first.orEmpty().trim().equals(second.orEmpty().trim(), ignoreCase = true)
}
