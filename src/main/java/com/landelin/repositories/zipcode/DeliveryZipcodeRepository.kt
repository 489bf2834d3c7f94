package com.landelin.repositories.zipcode

import kotlinx.coroutines.flow.Flow

/**
 * Stores the delivery zipcode and exposes the stored value as a flow.
 */
interface DeliveryZipcodeRepository {

    suspend fun saveZipcode(zipcode:String)

    fun getZipcodeFlow(): Flow<String>

    /** The saved delivery zip code as it changes; the same as [getZipcodeFlow]. */
    fun getDeliveryZipcode(): Flow<String> = getZipcodeFlow()

    /** Saves [zipcode] as the delivery zip code; the same as [saveZipcode]. */
    suspend fun updateZipcode(zipcode: String) = saveZipcode(zipcode)

}
