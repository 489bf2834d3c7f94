/*
 * Keeps an athlete's identity data (email, name, phone and addresses) in step between a remote
 * service and a local cache. Each update goes to the remote service first. Only on success does it
 * touch the cache, either by deleting the stale personal record or by forcing
 * refreshCustomerIdentity to reload and store the whole identity. Reads come from the local store:
 * flows combine cached personal info with cached addresses, and a cached primary address older
 * than four hours counts as stale and sends the read to the network. New or edited addresses can
 * first pass through address verification, whose corrected fields replace the user's input, and
 * every APIResponse outcome is turned into a per-operation sealed result.
 */
package com.landelin.repositories.atheletemanagment.repository

import com.landelin.core.extensions.orFalse
import com.landelin.core.extensions.removeNullLiteral
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.account.models.AvsAddress
import com.landelin.repositories.account.models.AvsRequest
import com.landelin.repositories.account.models.AvsResponse
import com.landelin.repositories.account.service.AccountService
import com.landelin.repositories.atheletemanagment.model.AddressDeleteResult
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.AddressInfoIdentityResult
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfo
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.model.EmailRequestDTO
import com.landelin.repositories.atheletemanagment.model.IdentityResponseDTO
import com.landelin.repositories.atheletemanagment.model.InvalidFieldError
import com.landelin.repositories.atheletemanagment.model.NameRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneInfoResult
import com.landelin.repositories.atheletemanagment.model.PhoneRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneUpdateInfo
import com.landelin.repositories.atheletemanagment.model.UpdateEmailResult
import com.landelin.repositories.atheletemanagment.model.UpdateNameResult
import com.landelin.repositories.atheletemanagment.service.AthleteManagementService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own. Caching and timestamps live in the local data source it reads
 * and writes, and the resource provider only supplies the id string sent with verification
 * requests.
 */
class AthleteManagementRepositoryImp(
    private val athleteManagementService: AthleteManagementService,
    private val accountService: AccountService,
    private val resourceProvider: ResourceProvider,
    private val athleteManagementLocalDataSource: AthleteManagementLocalDataSource
) : AthleteManagementRepository {
    /**
     * Sends the new email to the server. A 409 reply means the address is already in use, and
     * every other non-success, including no network, becomes the generic failure.
     */
    override suspend fun updateEmail(user: EmailRequestDTO): UpdateEmailResult {
        val emailResponse = athleteManagementService.updateEmail(user)
        return when (emailResponse) {
            is APIResponse.Success -> {
                // Cached personal info for the previously cached email is dropped, so the next read
                // does not serve the old record.
                val cachedEmail = athleteManagementLocalDataSource.getPersonalInfoFlow().first()?.email
                // The lookup key prefers the cached email, since that is what the stored row
                // holds; the new email from the request is the key only when nothing is cached.
                // The delete happens only after the server has accepted the change.
                athleteManagementLocalDataSource.deletePersonalInfoByEmail(cachedEmail ?: user.email)
                // The success result carries the server's identity as mapped by
                // mapIdentityDtoToInfo, not the values from the request.
                UpdateEmailResult.UpdateEmailSuccess(mapIdentityDtoToInfo(emailResponse.data))
            }
            is APIResponse.Failure -> when(emailResponse.code){
                409 -> UpdateEmailResult.UpdateEmailAlreadyInUse
                else -> UpdateEmailResult.UpdateEmailFailure
            }
            is APIResponse.NoNetworkException -> UpdateEmailResult.UpdateEmailFailure
            else -> {
                UpdateEmailResult.UpdateEmailFailure
            }
        }
    }

    /**
     * On success the cache is reloaded from the network so the deleted address drops out of the
     * address flows. The refresh result is not checked, so a failed reload still reports
     * AddressDeleteSuccess.
     */
    override suspend fun deleteAddressInfo(addressId: String): AddressDeleteResult {
        val addressDeleteResponse = athleteManagementService.deleteAddressInfo(addressId)
        return when (addressDeleteResponse) {
            is APIResponse.Success -> {
                refreshCustomerIdentity(true)
                AddressDeleteResult.AddressDeleteSuccess
            }

            else -> {
                AddressDeleteResult.AddressDeleteFailure
            }
        }
    }

    /**
     * Follows the pattern of updateEmail, except that a 503 reply is read as a rejected name and
     * the stale cached row is found by first and last name.
     */
    override suspend fun updateCustomerName(user: NameRequestDTO): UpdateNameResult {
        val updateNameResponse = athleteManagementService.updateCustomerName(user)
        return when (updateNameResponse) {
            is APIResponse.Success -> {
                // Cached customer data for the previously cached name is dropped before the
                // server's identity is returned.
                val cachedInfo = athleteManagementLocalDataSource.getPersonalInfoFlow().first()
                // Each name part falls back on its own. For example, with cached info present but
                // a null cached lastName, the key is the cached first name plus the requested last
                // name. The delete runs on the IO dispatcher.
                withContext(Dispatchers.IO) { athleteManagementLocalDataSource.deleteCustomerByName(cachedInfo?.firstName ?: user.firstName, cachedInfo?.lastName ?: user.lastName) }
                UpdateNameResult.UpdateNameSuccess(mapIdentityDtoToInfo(updateNameResponse.data))
            }

            is APIResponse.Failure -> when (updateNameResponse.code) {
                503 -> UpdateNameResult.InvalidName
                else -> {
                    UpdateNameResult.UpdateNameFailure
                }
            }

            is APIResponse.NoNetworkException -> UpdateNameResult.UpdateNameFailure
            else -> {
                UpdateNameResult.UpdateNameFailure
            }
        }
    }

    /**
     * Only a 400 reply is inspected further. Its message is expected to hold a JSON array of
     * InvalidFieldError, and the first element is returned as InvalidPhoneNumber.
     */
    override suspend fun changePhoneInfo(phone: PhoneRequestDTO): PhoneInfoResult {
        return when (val phoneResponse = athleteManagementService.changePhoneInfo(phone)) {
            is APIResponse.Success -> {
                val phoneNumber = phoneResponse.data?.phone.orEmpty()
                // Cached customer data for the previously cached phone is dropped. With nothing
                // cached, the returned phone is the key, or an empty string with no phone in the reply.
                val cachedPhone = athleteManagementLocalDataSource.getPersonalInfoFlow().first()?.phoneNumber
                // The delete runs on the IO dispatcher after the server accepted the change, as in
                // the name update.
                withContext(Dispatchers.IO) { athleteManagementLocalDataSource.deleteCustomerByPhoneNumber(cachedPhone ?: phoneNumber) }
                // Both identityId and phone default to empty strings when the reply carries no
                // data.
                PhoneInfoResult.ChangePhoneInfoSuccess(PhoneUpdateInfo(identityId = phoneResponse.data?.identityId.orEmpty(), phone = phoneResponse.data?.phone.orEmpty()))
            }
            is APIResponse.Failure -> {
                if (phoneResponse.code == 400) {
                    // A 400 reply with no message ends as the generic failure.
                    val errMsg = phoneResponse.errorBody.message ?: return (PhoneInfoResult.ChangePhoneInfoFailure)
                    // A fallback registered for the type is parsed instead of the error body
                    val defaultJson = defaultValuesByType.getOrDefault(InvalidFieldError::class.java.typeName, null)
                    // runCatching turns malformed JSON into null, so a body that does not parse as
                    // a list of InvalidFieldError ends as ChangePhoneInfoFailure instead of
                    // throwing.
                    val errMsgObject: List<InvalidFieldError>? = runCatching {
                        Gson().fromJson<List<InvalidFieldError>>(
                            defaultJson ?: errMsg,
                            object : TypeToken<List<InvalidFieldError>>() {}.type
                        )
                    }.getOrNull()
                    // An empty array also gives ChangePhoneInfoFailure. With a two-element array,
                    // only the first element reaches InvalidPhoneNumber.
                    val errMsgObjectList = errMsgObject?.firstOrNull() ?: (return (PhoneInfoResult.ChangePhoneInfoFailure))
                    PhoneInfoResult.InvalidPhoneNumber(errMsgObjectList)

                } else {
                    PhoneInfoResult.ChangePhoneInfoFailure
                }
            }
            is APIResponse.NoNetworkException -> {
                PhoneInfoResult.ChangePhoneInfoFailure
            }
            else -> {
                PhoneInfoResult.ChangePhoneInfoFailure
            }

        }
    }

    /**
     * Builds the request from either the user's fields or the verified ones and posts it. On
     * success it returns an AddressInfo assembled locally around the id the server issued.
     */
    override suspend fun addAddressInfo(
        newAddress: AddressRequestDTO, ignoreAddressError: Boolean,
    ): AddressInfoResult {
        var addressLine1: String? = newAddress.addressLine1
        var addressLine2: String? = newAddress.addressLine2
        var city: String? = newAddress.city
        var state: String? = newAddress.state
        var zipCode: String? = newAddress.zip
        var country: String? = newAddress.country
        var avsResponse: AvsResponse? = null
        // Unless ignoreAddressError is set, every field (including apt/suite and country) is
        // overwritten by the verification result. If verification fails or returns no
        // verifiedAddress, all of them become null and the check below rejects the address.
        if (!ignoreAddressError) {
            avsResponse = verifyAddress(newAddress)
            addressLine1 = avsResponse?.verifiedAddress?.addressLineOne
            addressLine2 = avsResponse?.verifiedAddress?.aptSuite
            city = avsResponse?.verifiedAddress?.city
            state = avsResponse?.verifiedAddress?.state
            zipCode = avsResponse?.verifiedAddress?.zipCode
            country = avsResponse?.verifiedAddress?.country
        }

        // addressLine2 and country may be missing; the other four fields are required. If
        // verification was skipped or returned nothing, the message handed on is the text "null",
        // since toString on a null reference gives that string.
        if (addressLine1 == null || city == null || state == null || zipCode == null) {
            return AddressInfoResult.AddressVerificationFailed(avsResponse?.message.toString())
        }

        // A null addressLine2 becomes the text "null" through toString before removeNullLiteral is
        // applied, and a missing country is sent as US.
        val addressRequest = AddressRequestDTO(
            firstName = newAddress.firstName,
            lastName = newAddress.lastName,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2.toString().removeNullLiteral(),
            city = city,
            state = state,
            zip = zipCode,
            country = country ?: "US",
            phone = newAddress.phone,
            primary = newAddress.primary
        )

        return when (val addressResponse =
            athleteManagementService.addAddressInfo(addressRequest)) {
            is APIResponse.Success -> {
                // The id is read from the reply via toString, so a reply without data produces the
                // text "null" as id. Every other field is the one that was sent, except country,
                // which falls back to an empty string here rather than US.
                val staticAddress = AddressInfo(
                    addressResponse.data?.addressId.toString(),
                    newAddress.firstName,
                    newAddress.lastName,
                    newAddress.phone,
                    addressLine1,
                    addressLine2.toString().removeNullLiteral(),
                    city,
                    state,
                    country ?: "",
                    zipCode,
                    newAddress.primary.orFalse()
                )
                // Forces a network reload so the cached addresses match the server. Its outcome
                // does not change the success returned.
                refreshCustomerIdentity(true)
                AddressInfoResult.AddressSubmissionSuccess(staticAddress)
            }

            is APIResponse.NoNetworkException -> {
                AddressInfoResult.AddressSubmissionFailed
            }

            else -> AddressInfoResult.AddressSubmissionFailed
        }
    }

    /**
     * Mirrors addAddressInfo step for step. The only difference is that the service call targets
     * the existing addressId.
     */
    override suspend fun updateAddressInfo(
        addressId: String,
        newAddress: AddressRequestDTO,
        ignoreAddressError: Boolean,
    ): AddressInfoResult {
        var addressLine1: String? = newAddress.addressLine1
        var addressLine2: String? = newAddress.addressLine2
        var city: String? = newAddress.city
        var state: String? = newAddress.state
        var zipCode: String? = newAddress.zip
        var country: String? = newAddress.country
        var avsResponse: AvsResponse? = null
        // Same verification override as in addAddressInfo: a failed verification nulls every field
        // and ends in AddressVerificationFailed.
        if (!ignoreAddressError) {
            avsResponse = verifyAddress(newAddress)
            addressLine1 = avsResponse?.verifiedAddress?.addressLineOne
            addressLine2 = avsResponse?.verifiedAddress?.aptSuite
            city = avsResponse?.verifiedAddress?.city
            state = avsResponse?.verifiedAddress?.state
            zipCode = avsResponse?.verifiedAddress?.zipCode
            country = avsResponse?.verifiedAddress?.country
        }

        if (addressLine1 == null || city == null || state == null || zipCode == null) {
            return AddressInfoResult.AddressVerificationFailed(avsResponse?.message.toString())
        }

        val addressRequest = AddressRequestDTO(
            firstName = newAddress.firstName,
            lastName = newAddress.lastName,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2.toString().removeNullLiteral(),
            city = city,
            state = state,
            zip = zipCode,
            country = country ?: "US",
            phone = newAddress.phone,
            primary = newAddress.primary
        )

        return when (val addressResponse =
            athleteManagementService.updateAddressInfo(addressId, addressRequest)) {
            is APIResponse.Success -> {
                // The id placed in the returned AddressInfo comes from the reply, not from the
                // addressId argument.
                val staticAddress = AddressInfo(
                    addressResponse.data?.addressId.toString(),
                    newAddress.firstName,
                    newAddress.lastName,
                    newAddress.phone,
                    addressLine1,
                    addressLine2.toString().removeNullLiteral(),
                    city,
                    state,
                    country ?: "",
                    zipCode,
                    newAddress.primary.orFalse()
                )
                // Forced reload, as after adding, so the cached addresses and the flows reflect
                // the edit.
                refreshCustomerIdentity(true)
                AddressInfoResult.AddressSubmissionSuccess(staticAddress)
            }

            is APIResponse.NoNetworkException -> {
                AddressInfoResult.AddressSubmissionFailed
            }

            else -> AddressInfoResult.AddressSubmissionFailed
        }
    }

    /**
     * Serves a single-address identity from the cache while the cached primary address is fresh.
     * Personal info is not checked for freshness, and any missing personal field becomes an empty
     * string.
     */
    override suspend fun getCustomerIdentityInfoWithPrimaryAddress(): CustomerIdentityInfoResult {
        val cachedPrimaryAddress = athleteManagementLocalDataSource.getPrimaryAddressFlow().first()
        val personalInfo = athleteManagementLocalDataSource.getPersonalInfoFlow().first()

        // No cached primary address or one older than four hours: load from the network
        if (cachedPrimaryAddress == null ||
            LocalDateTime.now(ZoneId.systemDefault())
                .isAfter(cachedPrimaryAddress.createdTime.plusHours(4))
        ) {
            // Example: an address cached at 09:00 is served until 13:00; at 13:01 now is after
            // createdTime plus four hours. refreshCustomerIdentity(false) reads the cache again,
            // and the same missing or stale address fails its check too, so the call goes on to
            // the network unless the cache changed in between.
            return refreshCustomerIdentity(false)
        }

        // The address list holds only the primary address, not every cached address.
        val customerIdentityInfo = CustomerIdentityInfo(
            emailAddress = personalInfo?.email.orEmpty(),
            address = cachedPrimaryAddress.let {
                listOf(
                    AddressInfo(
                        addressID = it.addressId,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        phoneNumber = it.phoneNumber,
                        addressLine1 = it.addressLine1,
                        addressLine2 = it.addressLine2,
                        city = it.city,
                        state = it.state,
                        country = it.country,
                        zipCode = it.zipCode,
                        isPrimary = it.isPrimary
                    )
                )
            },
            scorecardID = personalInfo?.scoreCardId.orEmpty(),
            firstName = personalInfo?.firstName.orEmpty(),
            lastName = personalInfo?.lastName.orEmpty(),
            phoneNumber = personalInfo?.phoneNumber.orEmpty()
        )

        return CustomerIdentityInfoResult.IdentityInfoSuccess(customerIdentityInfo)
    }

    /**
     * Re-emits whenever either cached source changes. distinctUntilChanged drops any result equal
     * to the one before it.
     */
    override fun getCustomerIdentityInfo(): Flow<CustomerIdentityInfoResult> {
        return combine(
            athleteManagementLocalDataSource.getPersonalInfoFlow(),
            athleteManagementLocalDataSource.getAllAddresses()
        ) { personalInfo, addresses ->
            // An empty address list is reported as no addresses at all
            val addressList = addresses?.takeIf { it.isNotEmpty() }?.map {
                AddressInfo(
                    addressID = it.addressId,
                    firstName = it.firstName,
                    lastName = it.lastName,
                    phoneNumber = it.phoneNumber,
                    addressLine1 = it.addressLine1,
                    addressLine2 = it.addressLine2,
                    city = it.city,
                    state = it.state,
                    country = it.country,
                    zipCode = it.zipCode,
                    isPrimary = it.isPrimary
                )
            }

            val customerIdentityInfo = CustomerIdentityInfo(
                emailAddress = personalInfo?.email.orEmpty(),
                address = addressList,
                scorecardID = personalInfo?.scoreCardId.orEmpty(),
                firstName = personalInfo?.firstName.orEmpty(),
                lastName = personalInfo?.lastName.orEmpty(),
                phoneNumber = personalInfo?.phoneNumber.orEmpty()
            )

            // Branches are tried in order. An empty address list with personal info gives
            // IdentityInfoSuccessNoAddress, and missing personal info gives PartialIdentityInfo
            // whatever the addresses are. Otherwise the first address's createdTime decides
            // freshness: cached at 09:00 and read at 13:30 gives IdentityInfoExpired.
            when {
                addresses?.isEmpty() == true && personalInfo != null -> {
                    CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress(customerIdentityInfo)
                }
                addresses?.isNotEmpty() == false || personalInfo == null -> {
                    CustomerIdentityInfoResult.PartialIdentityInfo(customerIdentityInfo)
                }
                // Only the first address in the list is checked, so its timestamp stands for the
                // whole list.
                LocalDateTime.now(ZoneId.systemDefault()).isAfter(addresses?.firstOrNull()?.createdTime?.plusHours(4L)) -> {
                    CustomerIdentityInfoResult.IdentityInfoExpired(customerIdentityInfo)
                }
                else -> {
                    CustomerIdentityInfoResult.IdentityInfoSuccess(customerIdentityInfo)
                }
            }
        }.distinctUntilChanged()
    }

    override suspend fun verifyAddress(addressInput: AddressRequestDTO): AvsResponse? {
        val addressLine = arrayListOf<String>()
        addressLine.add(addressInput.addressLine1)
        if (!addressInput.addressLine2.isNullOrBlank()) {
            addressLine.add(addressInput.addressLine2.toString())
        }
        val avsAddress = AvsAddress(addressLine, zipCode = addressInput.zip, country = "US")
        // The second request argument is a string resource read through resourceProvider.
        val avsRequest = AvsRequest(avsAddress, resourceProvider.getString(R.string.config_brand_apigee_external_id))
        val avsResponse = accountService.verifyAddress(avsRequest)
        return when (avsResponse) {
            is APIResponse.Success -> {
                avsResponse.data
            }

            else -> {
                null
            }
        }

    }

    /**
     * This function checks if the identity information is cached in the local DB and is fresh.
     * If not, or if [ignoreCache] is set, it fetches the identity information from the network
     * and updates the local DB.
     * Returns an IdentityInfoSuccess if identity information is fresh, or the result of the network fetch
     */
    override suspend fun refreshCustomerIdentity(ignoreCache: Boolean): CustomerIdentityInfoResult {
        // Each read takes the current cached value once, with first, rather than observing it.
        val cachedPrimaryAddress = athleteManagementLocalDataSource.getPrimaryAddressFlow().first()
        val personalInfo = athleteManagementLocalDataSource.getPersonalInfoFlow().first()

        // A cache hit needs all four conditions: a primary address, personal info, an address no
        // more than four hours old, and ignoreCache false. A caller passing true always goes to
        // the network.
        if (cachedPrimaryAddress != null && personalInfo != null && !ignoreCache &&
            !LocalDateTime.now(ZoneId.systemDefault())
                .isAfter(cachedPrimaryAddress.createdTime.plusHours(4))
        ) {
            val customerIdentityInfo = CustomerIdentityInfo(
                emailAddress = personalInfo.email.orEmpty(),
                address = listOf(
                    AddressInfo(
                        addressID = cachedPrimaryAddress.addressId,
                        firstName = cachedPrimaryAddress.firstName,
                        lastName = cachedPrimaryAddress.lastName,
                        phoneNumber = cachedPrimaryAddress.phoneNumber,
                        addressLine1 = cachedPrimaryAddress.addressLine1,
                        addressLine2 = cachedPrimaryAddress.addressLine2,
                        city = cachedPrimaryAddress.city,
                        state = cachedPrimaryAddress.state,
                        country = cachedPrimaryAddress.country,
                        zipCode = cachedPrimaryAddress.zipCode,
                        isPrimary = cachedPrimaryAddress.isPrimary
                    )
                ),
                scorecardID = personalInfo.scoreCardId.orEmpty(),
                firstName = personalInfo.firstName.orEmpty(),
                lastName = personalInfo.lastName.orEmpty(),
                phoneNumber = personalInfo.phoneNumber.orEmpty()
            )
            return CustomerIdentityInfoResult.IdentityInfoSuccess(customerIdentityInfo)
        }

        // On the network path the result is returned to the caller whether or not it was stored.
        val identityInfoResult = getCustomerIdentityInfoResult()

        // Only the two success variants are written to the cache. IdentityInfoFailure leaves the
        // existing cached data untouched, so the flows keep showing the old values.
        when (identityInfoResult) {
            is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress -> {
                athleteManagementLocalDataSource.updateCustomerInfo(identityInfoResult.customerIdentity)
            }

            is CustomerIdentityInfoResult.IdentityInfoSuccess -> {
                athleteManagementLocalDataSource.updateCustomerInfo(identityInfoResult.customerIdentity)
            }

            else -> {}
        }
        return identityInfoResult
    }

    /**
     * Reads the remote identity without touching the cache. A reply with null data or no addresses
     * yields IdentityInfoSuccessNoAddress holding an empty address list, and every non-success
     * becomes IdentityInfoFailure.
     */
    suspend fun getCustomerIdentityInfoResult(): CustomerIdentityInfoResult {
        val identityResponse = athleteManagementService.getCustomerIdentityInfo()
        return when (identityResponse) {
            is APIResponse.Success -> {
                if (identityResponse.data?.addresses.isNullOrEmpty()){
                    CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress(
                        mapIdentityDtoToInfo(identityResponse.data)
                    )
                }
                else{
                    CustomerIdentityInfoResult.IdentityInfoSuccess(
                        mapIdentityDtoToInfo(identityResponse.data)
                    )
                }
            }
            else -> {
                CustomerIdentityInfoResult.IdentityInfoFailure
            }
        }
    }

    /**
     * Forces a reload only when the cached email is null or empty, which includes the case where
     * no personal info is cached at all.
     */
    override suspend fun refreshEmailForAccountIfNeeded() {
        val personalInfo = athleteManagementLocalDataSource.getPersonalInfoFlow().first()
        if (personalInfo?.email.isNullOrEmpty()) {
            refreshCustomerIdentity(true)
        }
    }

    /**
     * updateName and updatePhone are plain aliases that add no logic of their own.
     */
    override suspend fun updateName(nameRequestDTO: NameRequestDTO): UpdateNameResult =
        updateCustomerName(nameRequestDTO)

    override suspend fun updatePhone(phoneRequestDTO: PhoneRequestDTO): PhoneInfoResult =
        changePhoneInfo(phoneRequestDTO)

    /**
     * onStart runs the refresh before the combined flow is collected. When the cache is fresh, the
     * refresh returns without writing and the flow emits the cached values directly.
     */
    override fun observeIdentity(): Flow<CustomerIdentityInfoResult> =
        // The refresh writes to the local store, which the flow below then emits.
        getCustomerIdentityInfo().onStart { refreshCustomerIdentity(false) }

    /**
     * Passes true, so the cache check is skipped and the identity is always read from the network.
     */
    override suspend fun fetchIdentity(): CustomerIdentityInfoResult = refreshCustomerIdentity(true)

    /**
     * Only delegates to refreshCustomerIdentity with the caller's ignoreCache flag.
     */
    override suspend fun updateNotificationPreference(ignoreCache: Boolean): CustomerIdentityInfoResult =
        refreshCustomerIdentity(ignoreCache)

    /**
     * Reduces each identity result to its address list. Expired stays distinguishable, every other
     * listed variant becomes Ready, and anything else becomes Ready(null). Because
     * getCustomerIdentityInfo turns an empty address list into null, a NoAddress result also
     * arrives here as Ready(null).
     */
    override fun addressInfoIdentity(): Flow<AddressInfoIdentityResult> =
        getCustomerIdentityInfo().map { result ->
            when (result) {
                is CustomerIdentityInfoResult.IdentityInfoExpired ->
                    AddressInfoIdentityResult.Expired(result.customerIdentity.address)
                is CustomerIdentityInfoResult.IdentityInfoSuccess ->
                    AddressInfoIdentityResult.Ready(result.customerIdentity.address)
                is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress ->
                    AddressInfoIdentityResult.Ready(result.customerIdentity.address)
                is CustomerIdentityInfoResult.PartialIdentityInfo ->
                    AddressInfoIdentityResult.Ready(result.customerIdentity.address)
                else -> AddressInfoIdentityResult.Ready(null)
            }
        }.distinctUntilChanged()

    /**
     * Runs the same refresh on start as observeIdentity, then exposes the address-only view.
     * deliveryAddressStateFlow returns this same flow.
     */
    override fun getAddresses(): Flow<AddressInfoIdentityResult> =
        addressInfoIdentity().onStart { refreshCustomerIdentity(false) }

    override fun deliveryAddressStateFlow(): Flow<AddressInfoIdentityResult> = getAddresses()

    /**
     * At checkout the verification step is skipped, because isCheckout is passed as
     * ignoreAddressError.
     */
    override suspend fun saveAddress(requestDTO: AddressRequestDTO, isCheckout: Boolean): AddressInfoResult =
        addAddressInfo(requestDTO, ignoreAddressError = isCheckout)

    /**
     * Same checkout rule as saveAddress, applied to an existing address.
     */
    override suspend fun updateAddress(addressId: String, request: AddressRequestDTO, isCheckout: Boolean): AddressInfoResult =
        updateAddressInfo(addressId, request, ignoreAddressError = isCheckout)

    /**
     * atCheckout becomes ignoreAddressError, so checkout submissions are posted as entered.
     */
    override suspend fun addAddress(
        addressRequest: AddressRequestDTO,
        atCheckout: Boolean,
        enableAnalytics: Boolean
    ): AddressInfoResult = addAddressInfo(addressRequest, ignoreAddressError = atCheckout)

    /**
     * Same as the addAddress overload above, but targeting an existing address id.
     */
    override suspend fun updateAddress(
        id: String,
        addressRequest: AddressRequestDTO,
        atCheckout: Boolean,
        enableAnalytics: Boolean
    ): AddressInfoResult = updateAddressInfo(id, addressRequest, ignoreAddressError = atCheckout)

    companion object {
        // Fallback JSON parsed in place of an error body, keyed by Java type name
        private val defaultValuesByType: Map<String, String?> = mapOf(
            "java.util.List" to "[]",
            "java.lang.Boolean" to "false"
        )

        // Converts the server identity into the domain model. A null dto yields no addresses and a
        // null scorecard id, while first name, last name and phone become empty strings.
        private fun mapIdentityDtoToInfo(dto: IdentityResponseDTO?): CustomerIdentityInfo {
            val addressList = mutableListOf<AddressInfo>()
            // An address is marked primary when its addressId equals dto.primaryAddress; a null
            // addressId is stored as an empty id.
            dto?.addresses?.forEach { address ->
                addressList.add(
                    AddressInfo(
                        addressID = address.addressId ?: "",
                        firstName = address.firstName.orEmpty().removeNullLiteral(),
                        lastName = address.lastName.orEmpty().removeNullLiteral(),
                        phoneNumber = address.phone?.removeNullLiteral(),
                        addressLine1 = address.addressLine1.orEmpty().removeNullLiteral(),
                        addressLine2 = address.addressLine2.orEmpty().removeNullLiteral(),
                        city = address.city.orEmpty().removeNullLiteral(),
                        state = address.state.orEmpty().removeNullLiteral(),
                        country = address.country.orEmpty().removeNullLiteral(),
                        zipCode = address.zip.orEmpty().removeNullLiteral(),
                        isPrimary = address.addressId == dto.primaryAddress
                    )
                )
            }
            // Only email and scorecard pass through removeNullLiteral; the top-level names and
            // phone are taken as the server sent them.
            return CustomerIdentityInfo(
                emailAddress = dto?.email.orEmpty().removeNullLiteral(),
                address = addressList,
                scorecardID = dto?.scorecard?.removeNullLiteral(),
                firstName = dto?.firstName.orEmpty(),
                lastName = dto?.lastName.orEmpty(),
                phoneNumber = dto?.phone.orEmpty()
            )
        }
    }
}
