package com.landelin.repositories.atheletemanagment.repository

import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfo
import com.landelin.repositories.atheletemanagment.model.EmailRequestDTO
import com.landelin.repositories.atheletemanagment.model.NameRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneRequestDTO

import kotlinx.coroutines.flow.Flow

/**
 * Repository for the customer's identity, notification preference and addresses. observeIdentity
 * streams changes, while the suspend calls perform one operation each.
 */
interface AthleteManagementRepository {

    suspend fun fetchIdentity()

    suspend fun syncIdentity()

    fun observeIdentity(): Flow<CustomerIdentityInfo>

    suspend fun updateNotificationPreference(enabled: Boolean)

    suspend fun updateEmail(param: EmailRequestDTO)

    suspend fun updatePhone(emailRequest: PhoneRequestDTO)

    suspend fun updateName(emailRequest: NameRequestDTO)

    suspend fun deleteAddress(addressId: String)

    /**
     * The primary flag is passed separately from the request body, here and in updateAddress.
     */
    suspend fun saveAddress(param: AddressRequestDTO, isPrimaryAddress: Boolean)

    suspend fun addAddress(address: AddressRequestDTO)

    suspend fun updateAddress(addressId: String, param: AddressRequestDTO, isPrimaryAddress: Boolean)
}
