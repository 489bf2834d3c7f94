package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * One purchase of the order history. purchaseDate is ISO 8601, with or without a zone offset.
 * Fields are private and read through the getters the repository calls.
 */
@Keep
data class PurchaseDTO(
    private val purchaseNumber: String?,
    private val purchaseDate: String?,
    private val grandTotal: Double?,
    private val status: String?,
    private val purchaseType: PurchaseTypeDTO?,
    private val storeInfo: StoreInfoDTO?,
    private val storeChain: StoreChainDTO?
) {
    fun getPurchaseNumber(): String? = purchaseNumber

    fun getPurchaseDate(): String? = purchaseDate

    fun getGrandTotal(): Double? = grandTotal

    fun getStatus(): String? = status

    fun getPurchaseType(): PurchaseTypeDTO? = purchaseType

    fun getStoreInfo(): StoreInfoDTO? = storeInfo

    fun getStoreChain(): StoreChainDTO? = storeChain
}
