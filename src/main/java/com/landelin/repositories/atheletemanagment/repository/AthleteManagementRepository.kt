package com.landelin.repositories.atheletemanagment.repository

import com.landelin.repositories.account.models.AvsResponse
import com.landelin.repositories.atheletemanagment.model.AddressDeleteResult
import com.landelin.repositories.atheletemanagment.model.AddressInfoIdentityResult
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.model.EmailRequestDTO
import com.landelin.repositories.atheletemanagment.model.NameRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneInfoResult
import com.landelin.repositories.atheletemanagment.model.PhoneRequestDTO
import com.landelin.repositories.atheletemanagment.model.UpdateEmailResult
import com.landelin.repositories.atheletemanagment.model.UpdateNameResult

import kotlinx.coroutines.flow.Flow

/**
 * Repository for the customer's identity (name, email, phone, scorecard) and address book. The
 * identity is cached in the local database for four hours; the observe/get flows stream the
 * cache, while the suspend calls perform one operation each.
 */
interface AthleteManagementRepository {

    suspend fun updateEmail(emailRequestDTO: EmailRequestDTO): UpdateEmailResult

    suspend fun deleteAddressInfo(addressId: String): AddressDeleteResult

    suspend fun updateCustomerName(user: NameRequestDTO): UpdateNameResult

    suspend fun changePhoneInfo(phone: PhoneRequestDTO): PhoneInfoResult

    /**
     * With ignoreAddressError false the address is first verified (AVS) and the verified form is
     * saved; true saves it as given.
     */
    suspend fun addAddressInfo(newAddress: AddressRequestDTO, ignoreAddressError: Boolean = false): AddressInfoResult

    suspend fun updateAddressInfo(addressId: String, newAddress: AddressRequestDTO, ignoreAddressError: Boolean = false): AddressInfoResult

    suspend fun getCustomerIdentityInfoWithPrimaryAddress(): CustomerIdentityInfoResult

    fun getCustomerIdentityInfo(): Flow<CustomerIdentityInfoResult>

    suspend fun verifyAddress(addressInput: AddressRequestDTO): AvsResponse?

    suspend fun refreshCustomerIdentity(ignoreCache: Boolean = false): CustomerIdentityInfoResult

    suspend fun refreshEmailForAccountIfNeeded()

    suspend fun updateName(nameRequestDTO: NameRequestDTO): UpdateNameResult

    suspend fun updatePhone(phoneRequestDTO: PhoneRequestDTO): PhoneInfoResult

    /**
     * The cached identity, refreshed first from the network when the cache is missing or stale.
     */
    fun observeIdentity(): Flow<CustomerIdentityInfoResult>

    /** Loads the identity from the network, whatever the age of the cache. */
    suspend fun fetchIdentity(): CustomerIdentityInfoResult

    /** Refreshes the cached identity; ignoreCache forces a network fetch. */
    suspend fun updateNotificationPreference(ignoreCache: Boolean): CustomerIdentityInfoResult

    /** The cached address book, without a refresh. */
    fun addressInfoIdentity(): Flow<AddressInfoIdentityResult>

    /** The address book, refreshed first when the cache is missing or stale. */
    fun getAddresses(): Flow<AddressInfoIdentityResult>

    /** The address book that checkout picks its delivery address from. */
    fun deliveryAddressStateFlow(): Flow<AddressInfoIdentityResult>

    /**
     * Adds an address; at checkout the address was already verified by the checkout, so it is
     * saved as given.
     */
    suspend fun saveAddress(requestDTO: AddressRequestDTO, isCheckout: Boolean = false): AddressInfoResult

    suspend fun updateAddress(addressId: String, request: AddressRequestDTO, isCheckout: Boolean): AddressInfoResult

    /**
     * Adds an address; atCheckout skips verification as in saveAddress. This repository sends no
     * analytics events of its own, so enableAnalytics changes nothing here.
     */
    suspend fun addAddress(addressRequest: AddressRequestDTO, atCheckout: Boolean = false, enableAnalytics: Boolean = true): AddressInfoResult

    suspend fun updateAddress(id: String, addressRequest: AddressRequestDTO, atCheckout: Boolean = false, enableAnalytics: Boolean = true): AddressInfoResult
}
