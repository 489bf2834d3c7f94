/*
 * Declares Retrofit endpoints for the customer's identity, email, phone and addresses. Every call
 * suspends and answers an APIResponse wrapper. The caller supplies all headers per call through
 * HeaderMap. Creating and updating an address both use PUT and differ only by the addressId path
 * segment.
 */
package com.landelin.repositories.atheletemanagment.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.AddressResponseDTO
import com.landelin.repositories.atheletemanagment.model.EmailRequestDTO
import com.landelin.repositories.atheletemanagment.model.IdentityResponseDTO
import com.landelin.repositories.atheletemanagment.model.NameRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneResponseDTO

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

interface AthleteManagementEndpoints {

    @GET("v1/identity")
    suspend fun fetchIdentity(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): APIResponse<IdentityResponseDTO>


    /**
     * Uses the same path as fetchIdentity with PUT and a NameRequestDTO body, and answers the full
     * identity. Retrofit binds parameters by annotation, so the body-first order here does not
     * matter.
     */
    @PUT("v1/identity")
    suspend fun updateIdentityName(@Body nameRequest: NameRequestDTO, @HeaderMap headers: Map<String, String>): APIResponse<IdentityResponseDTO>

    @PUT("v1/email")
    suspend fun updateEmail(
        @HeaderMap headers: Map<String, String>,
        @Body emailRequest: EmailRequestDTO
    ): APIResponse<IdentityResponseDTO>


    /**
     * Phone changes use PATCH and answer a PhoneResponseDTO rather than the identity.
     */
    @PATCH("v1/phone")
    suspend fun updatePhone(
        @HeaderMap headers: Map<String, String>,
        @Body phoneRequest: PhoneRequestDTO
    ): APIResponse<PhoneResponseDTO>


    /**
     * The id is placed into the path, and the response body is typed as a plain String.
     */
    @DELETE("v1/address/{addressId}")
    suspend fun deleteAddress(
        @HeaderMap headers: Map<String, String>,
        @Path("addressId") addressId: String
    ): APIResponse<String>

    /**
     * No addressId appears in the path, so this PUT creates an address and the response carries
     * what the server stored.
     */
    @PUT("v1/address")
    suspend fun createAddress(
        @HeaderMap headers: Map<String, String>,
        @Body addressRequest: AddressRequestDTO
    ): APIResponse<AddressResponseDTO>

    @PUT("v1/address/{addressId}")
    suspend fun updateAddress(
        @HeaderMap headers: Map<String, String>,
        @Path("addressId") addressId: String,
        @Body addressRequest: AddressRequestDTO
    ): APIResponse<AddressResponseDTO>
}
