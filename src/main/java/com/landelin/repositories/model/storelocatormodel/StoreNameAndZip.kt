/*
 * Pairs a store name with its zip code, either possibly null.
 */
package com.landelin.repositories.model.storelocatormodel

data class StoreNameAndZip(
    val storeName: String?,
    val zipCode: String?
)
