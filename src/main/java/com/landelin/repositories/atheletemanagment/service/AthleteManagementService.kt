package com.landelin.repositories.atheletemanagment.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.AddressResponseDTO
import com.landelin.repositories.atheletemanagment.model.EmailRequestDTO
import com.landelin.repositories.atheletemanagment.model.IdentityResponseDTO
import com.landelin.repositories.atheletemanagment.model.NameRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneResponseDTO

/**
 * Calls of AthleteManagementEndpoints with the signed-in customer's headers. Each call answers
 * APIResponse.Exception(NoAuthToken) without a request when no one is signed in.
 */
interface AthleteManagementService {

    suspend fun getCustomerIdentityInfo(): APIResponse<IdentityResponseDTO>

    suspend fun updateCustomerName(request: NameRequestDTO): APIResponse<IdentityResponseDTO>

    suspend fun updateEmail(request: EmailRequestDTO): APIResponse<IdentityResponseDTO>

    suspend fun changePhoneInfo(request: PhoneRequestDTO): APIResponse<PhoneResponseDTO>

    /**
     * addAddressInfo takes no id, while updateAddressInfo needs an existing addressId.
     */
    suspend fun addAddressInfo(request: AddressRequestDTO): APIResponse<AddressResponseDTO>

    suspend fun deleteAddressInfo(addressId: String): APIResponse<String>

    suspend fun updateAddressInfo(addressId: String, request: AddressRequestDTO): APIResponse<AddressResponseDTO>
}
