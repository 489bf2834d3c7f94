package com.landelin.repositories.account.networking

import androidx.annotation.Keep
import com.landelin.repositories.account.models.StoreInfo

/**
 * The store of an in-store purchase or pickup order. Fields are private and read through the
 * getters the repository calls, so Gson still fills them by name.
 */
@Keep
data class StoreInfoDTO(
    private val storeName: String?,
    private val storeNumber: String?,
    private val address1: String?,
    private val address2: String?,
    private val address3: String?,
    private val city: String?,
    private val state: String?,
    private val zipCode: String?,
    private val phoneNumber: String?
) {
    fun getStoreName(): String? = storeName

    fun getStoreNumber(): String? = storeNumber

    fun toStoreInfo(): StoreInfo = StoreInfo(
        name = storeName,
        streetAddress1 = address1,
        streetAddress2 = address2,
        streetAddress3 = address3,
        city = city,
        state = state,
        zipCode = zipCode,
        phoneNumber = phoneNumber
    )
}
