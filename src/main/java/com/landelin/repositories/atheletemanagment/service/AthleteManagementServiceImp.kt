/*
 * Forwards athlete identity, name, email, phone and address calls to a lazily created endpoint
 * client. Each of the seven public methods first asks the authentication repository for a token.
 * When none comes back, the method returns an exception response holding NoAuthToken and sends
 * nothing. Otherwise it builds a fresh header map and passes it, with the request body or address
 * id, to the matching endpoint. It returns that endpoint's APIResponse unchanged. An empty,
 * non-null token passes the check, but buildHeaders then leaves out the Authorization header.
 */
package com.landelin.repositories.atheletemanagment.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.NoAuthToken
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.AddressResponseDTO
import com.landelin.repositories.atheletemanagment.model.EmailRequestDTO
import com.landelin.repositories.atheletemanagment.model.IdentityResponseDTO
import com.landelin.repositories.atheletemanagment.model.NameRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneResponseDTO

/**
 * The authentication repository supplies tokens, the resource provider supplies the URL pieces and
 * key strings, and apiClient builds the endpoint client.
 */
class AthleteManagementServiceImp (
    val authenticationRepository: AuthenticationRepository,
    val resourceProvider: ResourceProvider,
    val apiClient: NetworkClient) :
    AthleteManagementService {

    private val apiBase = resourceProvider.getString(R.string.api_base)
    private val managementPath = resourceProvider.getString(R.string.management_path)

    /**
     * Built on first use, so the resource strings are read and the client is created only when a
     * request is first made. The base URL is api_base followed directly by management_path, with
     * nothing inserted between them.
     */
    private val networkClient: AthleteManagementEndpoints by lazy {
        apiClient.createService(
            resourceProvider.getString(R.string.api_base) + resourceProvider.getString(R.string.management_path),
            AthleteManagementEndpoints::class.java, false
        )
    }

    override suspend fun getCustomerIdentityInfo(): APIResponse<IdentityResponseDTO>{
        // getAuthToken is always called with null here. A null result ends the method as an
        // APIResponse.Exception, so callers see a missing token as an ordinary response value
        // rather than a thrown error.
        val token = authenticationRepository.getAuthToken(null)
            ?: return APIResponse.Exception(NoAuthToken())

        return networkClient.fetchIdentity(
            buildHeaders(authToken = token),
        )
    }

    override suspend fun updateCustomerName(request: NameRequestDTO): APIResponse<IdentityResponseDTO>{
        val token = authenticationRepository.getAuthToken(null)
            ?: return APIResponse.Exception(NoAuthToken())

        // The body comes before the headers here, while the other endpoint calls take headers
        // first. The arguments are positional, so they must follow updateIdentityName's own
        // parameter order.
        return networkClient.updateIdentityName(
            request,
            buildHeaders(authToken = token),
        )
    }

    override suspend fun updateEmail(request: EmailRequestDTO): APIResponse<IdentityResponseDTO>{
        val token = authenticationRepository.getAuthToken(null)
            ?: return APIResponse.Exception(NoAuthToken())

        return networkClient.updateEmail(
            buildHeaders(authToken = token),
            request
        )
    }

    /**
     * The result type differs from the identity calls: a phone change yields a PhoneResponseDTO.
     */
    override suspend fun changePhoneInfo(request: PhoneRequestDTO): APIResponse<PhoneResponseDTO>{

        val token = authenticationRepository.getAuthToken(null)
            ?: return APIResponse.Exception(NoAuthToken())

        return networkClient.updatePhone(
            buildHeaders(authToken = token),
            request
        )
    }

    override suspend fun addAddressInfo(request: AddressRequestDTO): APIResponse<AddressResponseDTO> {
        val token = authenticationRepository.getAuthToken(null)
            ?: return APIResponse.Exception(NoAuthToken())

        return networkClient.createAddress(
            buildHeaders(authToken = token),
            request
        )
    }

    /**
     * The address id is passed through as given, with no check for blank values. A successful
     * delete carries a String payload rather than a DTO.
     */
    override suspend fun deleteAddressInfo(addressId: String): APIResponse<String> {
        val token = authenticationRepository.getAuthToken(null)
            ?: return APIResponse.Exception(NoAuthToken())

        return networkClient.deleteAddress(
            buildHeaders(authToken = token),
            addressId
        )
    }

    override suspend fun updateAddressInfo(
        addressId: String,
        request: AddressRequestDTO
    ): APIResponse<AddressResponseDTO> {
        // Reuses the same AddressRequestDTO shape as creation, with the target address identified
        // by addressId.
        val token = authenticationRepository.getAuthToken(null)
            ?: return APIResponse.Exception(NoAuthToken())

        return networkClient.updateAddress(
            buildHeaders(authToken = token),
            addressId,
            request
        )
    }

    /**
     * Builds the request headers for the athlete management endpoints.
     */
    private fun buildHeaders(authToken: String?) =
        hashMapOf(
            "partner_key" to resourceProvider.getString(R.string.partner_key),
            "secret_key" to resourceProvider.getString(R.string.bid),
            "Content-Type" to "application/json",
            "myaccount" to ""
        ).apply {
            // Authorization is only added when a token is present.
            if (authToken?.isNotEmpty() == true) put("Authorization", "Bearer $authToken")
        }

}
