package com.landelin.repositories.zipcode

import kotlinx.coroutines.flow.Flow

/**
 * Stores the delivery zipcode and exposes the stored value as a flow.
 */
interface DeliveryZipcodeRepository {

    suspend fun saveZipcode(zipcode:String)

    fun getZipcodeFlow(): Flow<String>

}
