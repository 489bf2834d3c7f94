package com.landelin.repositories.atheletemanagment.service

import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.EmailRequestDTO
import com.landelin.repositories.atheletemanagment.model.NameRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneRequestDTO

/**
 * Every method returns Unit rather than the endpoints' APIResponse wrappers.
 */
interface AthleteManagementService {

    suspend fun fetchIdentity()

    suspend fun updateEmail(param: EmailRequestDTO)

    suspend fun updatePhone(emailRequest: PhoneRequestDTO)

    suspend fun updateName(emailRequest: NameRequestDTO)

    suspend fun deleteAddress(addressId: String)

    /**
     * createAddress takes no id, while updateAddress needs an existing addressId.
     */
    suspend fun createAddress(addressRequest: AddressRequestDTO)

    suspend fun updateAddress(addressId: String, addressRequest: AddressRequestDTO)

}
