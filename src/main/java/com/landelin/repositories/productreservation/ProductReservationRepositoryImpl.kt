/*
 * Keeps the reservation state for one selected product and sends reservation requests to the
 * service. setReservationInfo stores the product and clears savedInfoState. The fetch, address,
 * card and preference methods then build up that single state flow of saved address and payment
 * details, which callers observe through getSavedInfoFlow. submitReservation reads that state and
 * reservationInfo to build the request, saves an unsaved card first when no saved payment id
 * exists, and on success also emits to the submit event flow. Reads of reservations map service
 * DTOs into domain models whose state comes from the status text and the entry.
 */
package com.landelin.repositories.productreservation

import com.landelin.core.accertify.AccertifyManager
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.extensions.toDoubleOrZero
import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.AddressInformationResult
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.model.ReservationAddressRequest
import com.landelin.repositories.atheletemanagment.model.SavedAddressAndPaymentState
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.repositories.payment.sealed.SavePaymentAuthorizationState
import com.landelin.repositories.productreservation.model.EntrySubmissionRequestDTO
import com.landelin.repositories.productreservation.model.ProductReservationDTO
import com.landelin.repositories.productreservation.model.ProductSkuAndReservationInfoModel
import com.landelin.repositories.productreservation.model.domain.EntrySubmissionRequest
import com.landelin.repositories.productreservation.model.domain.ReservationDetailsModel
import com.landelin.repositories.productreservation.model.domain.ReservationEntryModel
import com.landelin.repositories.sneaker.models.ReservationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import java.time.Instant
import java.util.UUID

class ProductReservationRepositoryImpl(
    private val service: ProductReservationService,
    private val featureFlags: FeatureFlagRepository,
    deviceInformationManager: DeviceInformationManager,
    private val athleteManagement: AthleteManagementRepository,
    private val payments: PaymentsRepository,
    private val authentication: AuthenticationRepository,
    private val accertify: AccertifyManager
) : ProductReservationRepository {

    /**
     * Set only by setReservationInfo. The product's eCode, skuId and productPrice are read from
     * here by getRequestDetails, fetchAccountAndPaymentInfo and savePayment.
     */
    private var reservationInfo: ProductSkuAndReservationInfoModel? = null
    /**
     * Read once when the repository is built; toReservationDetails uses it for every date
     * conversion.
     */
    private val zoneId = deviceInformationManager.getZoneId()

    /**
     * Null means nothing is loaded yet, or setReservationInfo has cleared it. NoSavedInfo follows
     * a failed identity fetch. Methods that copy the current value only act on HasSavedInfo, so
     * for any other value they leave null behind.
     */
    private val savedInfoState = MutableStateFlow<SavedAddressAndPaymentState?>(null)

    /**
     * With replay 0 a collector only receives results emitted after it subscribed, and emit waits
     * until current subscribers have taken the value.
     */
    private val submitEvents = MutableSharedFlow<SubmitReservationResult>(
        replay = 0,
    )
    /**
     * Read-only view handed out by getSubmitReservationFlow, so callers cannot emit.
     */
    private val submitEventsFlow: SharedFlow<SubmitReservationResult> = submitEvents

    override fun getReservationInfo(): ProductSkuAndReservationInfoModel? {
        return reservationInfo
    }

    /**
     * A logged-out user gets Failure without a service call. Any response other than
     * APIResponse.Success also maps to Failure.
     */
    override suspend fun leaveDraw(eCode: String): LeaveDrawResult {
        val isAuthenticated = authentication.isUserLoggedIn()
        if (!isAuthenticated) return LeaveDrawResult.Failure

        return when (service.leaveDraw(eCode)) {
            is APIResponse.Success -> LeaveDrawResult.Success
            else -> LeaveDrawResult.Failure
        }
    }

    /**
     * first() on a StateFlow returns its current value at once. If that value is not HasSavedInfo,
     * the as? cast yields null and the whole state becomes null.
     */
    override suspend fun updatePaymentInfo(paymentState: SavedPaymentState.NoSavedPaymentsAvailable) {
        val currentSavedInfo = savedInfoState.first() as? SavedAddressAndPaymentState.HasSavedInfo
        savedInfoState.value = currentSavedInfo?.copy(savedPaymentInfo = paymentState)
    }

    /**
     * Shipping set to NoAddress makes getRequestDetails fall back to the billing address id for
     * shipping.
     */
    override suspend fun updateAddressPreferenceAsSame() {
        val currentSavedInfo = savedInfoState.first() as? SavedAddressAndPaymentState.HasSavedInfo
        savedInfoState.value = currentSavedInfo?.copy(shippingAddressState = AddressInformationResult.NoAddress)
    }

    override fun setReservationInfo(data: ProductSkuAndReservationInfoModel) {
        // Switching product drops all saved address and payment state, so collectors of
        // getSavedInfoFlow see null until it is fetched or built again.
        savedInfoState.value = null
        reservationInfo = data
    }

    override suspend fun submitReservation(eCode: String): SubmitReservationResult {
        val isAuthenticated = authentication.isUserLoggedIn()

        if (!isAuthenticated) return SubmitReservationResult.Failure

        // Null when savedInfoState does not hold HasSavedInfo.
        var reservationRequest = getRequestDetails() ?: return SubmitReservationResult.Failure

        // A fresh id for each attempt; it goes both to sendLogs and into the submitted DTO.
        val accertifyId = UUID.randomUUID().toString()
        reservationRequest = reservationRequest.copy(accertifyId = accertifyId)

        // Sent before any readiness check, so attempts that end in Failure also send logs with
        // this id.
        accertify.sendLogs(accertifyId)

        // The shipping id here already falls back to billing. For example, billing "B1" with
        // shipping NoAddress gives both ids "B1" and passes this check.
        val isReadyToSubmitNoPayment =
            reservationRequest.eCode.isNotEmpty() &&
                reservationRequest.sku.isNotEmpty() &&
                !reservationRequest.billingAddressId.isNullOrEmpty() &&
                !reservationRequest.shippingAddressId.isNullOrEmpty()

        // A non-empty paymentId only comes from a HasSavedPayment state, meaning a card already
        // stored on the account.
        val isReadyToSubmitWithPayment =
            isReadyToSubmitNoPayment &&
                reservationRequest.paymentId.isNullOrEmpty().not()

        // Three outcomes: a saved payment submits directly; addresses without a payment try to
        // save the unsaved card first; anything else falls through to Failure.
        if(isReadyToSubmitWithPayment) {
            return submitReservationCall(reservationRequest)
        } else if (isReadyToSubmitNoPayment) {
            val currentSavedInfo =
                savedInfoState.value as? SavedAddressAndPaymentState.HasSavedInfo
            // Only HasVerifiedAddress qualifies, so a billing address with incomplete contact
            // information ends in HasSavedPaymentFailure.
            val billingInfo =
                (currentSavedInfo?.billingAddressState as? AddressInformationResult.HasVerifiedAddress)?.addressInfo
            val savedPaymentInfo = currentSavedInfo?.savedPaymentInfo as? SavedPaymentState.UnSavedCardAvailable

            if (currentSavedInfo != null && billingInfo != null && savedPaymentInfo != null) {
                // A 3DS result is returned to the caller with its data, and nothing is submitted.
                // OnSuccess carries the new payment id into the request. Both retrieval and save
                // failures map to HasSavedPaymentFailure.
                when(val result = savePayment(currentSavedInfo, billingInfo, savedPaymentInfo, eCode)) {
                    is SaveCardResult.ProcessAuthorizationWith3DS -> {
                        return SubmitReservationResult.Process3DSAuthorization(result.data)
                    }
                    is SaveCardResult.OnSuccess -> {
                        reservationRequest = reservationRequest.copy(paymentId = result.data)
                        return submitReservationCall(reservationRequest)
                    }
                    else -> return SubmitReservationResult.HasSavedPaymentFailure
                }
            } else {
                return SubmitReservationResult.HasSavedPaymentFailure
            }
        }

        // Reached when eCode or sku is empty, or when the billing id, and so the shipping
        // fallback, is missing.
        return SubmitReservationResult.Failure
    }

    /**
     * The card is held only in memory as UnSavedCardAvailable until savePayment authorizes it
     * during submitReservation.
     */
    override suspend fun saveCreditCardData(data: CreditCardModel) {
        val currentSavedInfo = savedInfoState.first() as? SavedAddressAndPaymentState.HasSavedInfo
        if (currentSavedInfo != null) {
            savedInfoState.value = currentSavedInfo
                .copy(savedPaymentInfo = SavedPaymentState.UnSavedCardAvailable(data))
        } else {
            // Unlike updatePaymentInfo, a missing state is created here with empty addresses, so
            // the card is never dropped.
            savedInfoState.value = SavedAddressAndPaymentState.HasSavedInfo(
                savedPaymentInfo = SavedPaymentState.UnSavedCardAvailable(data),
                billingAddressState = AddressInformationResult.NoAddress,
                shippingAddressState = AddressInformationResult.NoAddress,
                customerEmailId = null
            )
        }
    }

    override suspend fun getReservations(): ProductReservationState {
        // With the flag off, no network call is made.
        if (!featureFlags.isProductReservationsEnabled()) return ProductReservationState.NoProductReservations

        return when (val response = service.getReservations()) {
            is APIResponse.Success -> {
                // Null elements in the list are still mapped. toReservationDetails turns them into
                // an empty eCode, Unknown state and epoch-0 dates.
                val reservations = response.data as List<ProductReservationDTO?>?
                if (reservations.isNullOrEmpty()) return ProductReservationState.NoProductReservations

                ProductReservationState.HasProductReservations(
                    reservations = reservations.map { it.toReservationDetails() }
                )
            }
            else -> ProductReservationState.NoProductReservations
        }
    }

    /**
     * Returns "" when there is no state or no saved payment, for example while only an unsaved
     * card is held.
     */
    override suspend fun getPaymentID(): String {
        val currentSavedInfo = savedInfoState.first() as? SavedAddressAndPaymentState.HasSavedInfo
        val savedPaymentInfo = currentSavedInfo?.savedPaymentInfo as? SavedPaymentState.HasSavedPayment
        return savedPaymentInfo?.data?.id ?: ""
    }

    override suspend fun getReservationDetail(ecode: String): ProductReservationDetailState {
        return when (val response = service.getReservationDetail(ecode)) {
            is APIResponse.Success -> {
                val reservationDetail = response.data as? ProductReservationDTO
                // A successful response with no launchDateTime is reported the same as a failed
                // call.
                if (reservationDetail?.launchDateTime == null) ProductReservationDetailState.NoProductReservationDetail
                else ProductReservationDetailState.HasProductReservationDetail(
                    reservationDetails = (response.data as ProductReservationDTO).toReservationDetails()
                )
            }
            else -> ProductReservationDetailState.NoProductReservationDetail
        }
    }

    override suspend fun addAddressInfo(
        addressRequest: ReservationAddressRequest
    ): AddressInfoResult {
        val currentSavedInfo = savedInfoState.first() as? SavedAddressAndPaymentState.HasSavedInfo
        // Whether the new address becomes primary depends only on the billing state, even for the
        // same-address request.
        val currentAddress = currentSavedInfo?.billingAddressState ?: AddressInformationResult.NoAddress

        // Example: the first billing address, with billing still NoAddress, is sent with primary =
        // true; a later one keeps the caller's flag. Shipping addresses are always sent unchanged.
        val addressRequestData = when (addressRequest) {
            is ReservationAddressRequest.BillingAddressRequest -> {
                when(currentAddress) {
                    is AddressInformationResult.NoAddress -> {
                        addressRequest.data.copy(primary = true)
                    }
                    else -> {
                        addressRequest.data
                    }
                }
            }
            is ReservationAddressRequest.ShippingAddress -> addressRequest.data
            is ReservationAddressRequest.BillingAndShippingSameAddressRequest -> {
                when(currentAddress) {
                    is AddressInformationResult.NoAddress -> {
                        addressRequest.data.copy(primary = true)
                    }
                    else -> {
                        addressRequest.data
                    }
                }
            }
        }

        // Analytics are off for this call.
        val addressSubmitResult = athleteManagement.addAddress(addressRequestData, enableAnalytics = false)

        when (addressSubmitResult) {
            is AddressInfoResult.AddressSubmissionSuccess -> {
                val updatedAddressState = AddressInformationResult.HasVerifiedAddress(addressSubmitResult.data)
                savedInfoState.value = when {
                    // With no HasSavedInfo yet, the new address is stored as billing whatever the
                    // request kind, with no payments.
                    currentSavedInfo == null -> {
                        SavedAddressAndPaymentState.HasSavedInfo(
                            savedPaymentInfo = SavedPaymentState.NoSavedPaymentsAvailable,
                            billingAddressState = updatedAddressState,
                            shippingAddressState = AddressInformationResult.NoAddress,
                            customerEmailId = null
                        )
                    }
                    addressRequest is ReservationAddressRequest.BillingAddressRequest -> {
                        currentSavedInfo.copy(billingAddressState = updatedAddressState)
                    }
                    addressRequest is ReservationAddressRequest.ShippingAddress -> {
                        currentSavedInfo.copy(shippingAddressState = updatedAddressState)
                    }
                    else -> {
                        // The same-address case clears shipping so that getRequestDetails sends
                        // the billing id for both.
                        currentSavedInfo.copy(
                            billingAddressState = updatedAddressState,
                            shippingAddressState = AddressInformationResult.NoAddress
                        )
                    }
                }
            }
            else -> {}
        }

        // Non-success results are returned unchanged and leave savedInfoState as it was.
        return addressSubmitResult
    }

    override fun getSavedInfoFlow(): Flow<SavedAddressAndPaymentState?> {
        // The StateFlow is returned as a plain Flow, so new collectors first receive the current
        // value, null included.
        return savedInfoState
    }

    override suspend fun fetchAccountAndPaymentInfo() {
        // A missing or non-numeric price becomes 0.0; "120.00" becomes 120.0. This amount is
        // passed to getSavedPaymentState.
        val reservationAmount = reservationInfo?.productPrice?.toDoubleOrNull() ?: 0.0
        // Failure sets NoSavedInfo, and both success kinds rebuild the whole state. Any other
        // result leaves the state untouched.
        when (val identityResult = athleteManagement.getCustomerIdentityInfoWithPrimaryAddress()) {
            is CustomerIdentityInfoResult.IdentityInfoFailure -> {
                savedInfoState.value = SavedAddressAndPaymentState.NoSavedInfo
            }
            is CustomerIdentityInfoResult.IdentityInfoSuccess -> {
                saveCustomerInformation(
                    reservationAmount,
                    identityResult.customerIdentity.primaryAddress,
                    identityResult.customerIdentity.emailAddress ?: ""
                )
            }
            is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress -> {
                // primaryAddress is passed as it is; when null, saveCustomerInformation stores
                // NoAddress.
                saveCustomerInformation(
                    reservationAmount,
                    identityResult.customerIdentity.primaryAddress,
                    identityResult.customerIdentity.emailAddress ?: ""
                )
            }
            else -> {}
        }
    }

    /**
     * Updates only local state; no address is sent to the server here.
     */
    override suspend fun reserveProduct(addressInfo: AddressInfo, isShippingSameAsBilling: Boolean) {
        // A blank name or a null or blank phone marks the contact information incomplete. Unlike
        // hasValidContactInfo, the phone's digit count is not checked.
        val billingState = if (addressInfo.firstName.isBlank() || addressInfo.lastName.isBlank() ||
            addressInfo.phoneNumber.isNullOrBlank()
        ) {
            AddressInformationResult.VerifiedAddressIncompleteContactInformation(addressInfo)
        } else {
            AddressInformationResult.HasVerifiedAddress(addressInfo)
        }
        val currentSavedInfo = savedInfoState.first() as? SavedAddressAndPaymentState.HasSavedInfo
        // shippingAddressState is kept from the current state unless shipping is the same as
        // billing. With no HasSavedInfo, a fresh state is created without payments.
        savedInfoState.value = currentSavedInfo?.copy(
            billingAddressState = billingState,
            shippingAddressState = if (isShippingSameAsBilling) AddressInformationResult.NoAddress
            else currentSavedInfo.shippingAddressState
        ) ?: SavedAddressAndPaymentState.HasSavedInfo(
            savedPaymentInfo = SavedPaymentState.NoSavedPaymentsAvailable,
            billingAddressState = billingState,
            shippingAddressState = AddressInformationResult.NoAddress,
            customerEmailId = null
        )
    }

    /**
     * Null when the state is null or NoSavedInfo.
     */
    override suspend fun getCreditCardInfo(): SavedPaymentState? =
        (savedInfoState.first() as? SavedAddressAndPaymentState.HasSavedInfo)?.savedPaymentInfo

    override fun getSubmitReservationFlow(): SharedFlow<SubmitReservationResult> {
        return submitEventsFlow
    }

    /**
     * Works on a nullable receiver; a null DTO maps to an empty eCode, no entry and Unknown state.
     */
    private fun ProductReservationDTO?.toReservationDetails(): ReservationDetailsModel {
        val ecode = this?.ecode ?: ""
        // Every string field defaults to "", and isWinner is copied as it is, null included.
        val entry = this?.entry?.let {
            ReservationEntryModel(
                id = it.id ?: "",
                identityId = it.identityId ?: "",
                eCode = it.ecode ?: "",
                sku = it.sku ?: "",
                billingAddressId = it.billingAddressId ?: "",
                shippingAddressId = it.shippingAddressId ?: "",
                paymentId = it.paymentId ?: "",
                accertifyId = it.accertifyId ?: "",
                isWinner = it.isWinner
            )
        }
        // An entry object whose id is null or empty still yields an entry model, but counts as no
        // entry for the state below.
        val hasEntry = !this?.entry?.id.isNullOrEmpty()

        // Upper-cased first, so "open" and "OPEN" both match.
        val status = (this?.status ?: "").uppercase()

        // Example: "CLOSED" with an entry and isWinner true gives Winner(false). "SECOND_CHANCE"
        // with an entry and isWinner null gives ClosedInProgress(true). Any unknown status gives
        // Unknown.
        val eventStatus = when(status) {
            "COMING_SOON" -> ReservationState.OpeningSoon
            "OPEN" -> ReservationState.Opened(hasEntry)
            "CLOSED" -> when {
                hasEntry && entry?.isWinner == true -> ReservationState.Winner(false)
                hasEntry -> ReservationState.ClosedInProgress(false)
                else -> ReservationState.Closed
            }
            "SOLD_OUT" -> when {
                // Loser needs isWinner to be false or null; a winner falls through to the next
                // branch.
                hasEntry && entry != null && entry.isWinner != true -> ReservationState.Loser
                hasEntry && entry?.isWinner == true -> ReservationState.Winner(false)
                else -> ReservationState.SoldOut
            }
            "SECOND_CHANCE" -> when {
                hasEntry && entry?.isWinner == true -> ReservationState.Winner(true)
                hasEntry -> ReservationState.ClosedInProgress(true)
                else -> ReservationState.ShopNow
            }
            else -> ReservationState.Unknown
        }

        // A missing time is converted from 0L, giving the epoch instant (1970-01-01T00:00Z) in
        // zoneId rather than null. Only an exception from the conversion gives null.
        val startDate = runCatching {
            Instant.ofEpochMilli(this?.startDateTime ?: 0L)
                .atZone(zoneId)
        }.getOrNull()
        val endDate = runCatching {
            Instant.ofEpochMilli(this?.endDateTime ?: 0L)
                .atZone(zoneId)
        }.getOrNull()
        val launchDate = runCatching {
            Instant.ofEpochMilli(this?.launchDateTime ?: 0L)
                .atZone(zoneId)
        }.getOrNull()
        return ReservationDetailsModel(
            eCode = ecode,
            startDateTime = startDate,
            endDateTime = endDate,
            launchDateTime = launchDate,
            reservationEntry = entry,
            reservationState = eventStatus
        )
    }

    /**
     * Null when the state is not HasSavedInfo. Otherwise it builds the request with accertifyId
     * still null, which submitReservation fills in.
     */
    private suspend fun getRequestDetails(): EntrySubmissionRequest? {
        val currentSavedInfo = savedInfoState.first() as? SavedAddressAndPaymentState.HasSavedInfo
            ?: return null
        // The eCode comes from reservationInfo, not from the eCode passed to submitReservation.
        val eCode = reservationInfo?.eCode ?: ""
        val sku = reservationInfo?.skuId.toString()
        // Only HasVerifiedAddress contributes an id; VerifiedAddressIncompleteContactInformation
        // and NoAddress give null.
        val billingAddressId =
            (currentSavedInfo.billingAddressState as? AddressInformationResult.HasVerifiedAddress)?.addressInfo?.addressID
        val shippingAddressId =
            (currentSavedInfo.shippingAddressState as? AddressInformationResult.HasVerifiedAddress)?.addressInfo?.addressID
        val paymentId =
            (currentSavedInfo.savedPaymentInfo as? SavedPaymentState.HasSavedPayment)?.data?.id
                ?: ""

        // Without a separate shipping address the billing address is used for shipping
        val shippingAddress = if(shippingAddressId.isNullOrEmpty()) {
            // Example: billing "B7" with no shipping id sends "B7" for shipping. With billing also
            // missing it becomes "", which fails the readiness check.
            billingAddressId ?: ""
        } else {
            shippingAddressId
        }

        return EntrySubmissionRequest(
            eCode = eCode,
            sku = sku,
            paymentId = paymentId,
            billingAddressId = billingAddressId,
            shippingAddressId = shippingAddress,
            accertifyId = null
        )
    }

    /**
     * Replaces the whole state. Shipping resets to NoAddress, and an unsaved card held before is
     * replaced by whatever getSavedPaymentState returns.
     */
    private suspend fun saveCustomerInformation(
        reservationAmount: Double,
        primaryAddress: AddressInfo?,
        emailId: String
    ) {
        val addressInfoResult = if (primaryAddress == null) {
            AddressInformationResult.NoAddress
        } else {
            // May update or add the address on the server when verification suggests a change.
            verifyReservationsAddress(primaryAddress)
        }
        val savedPaymentState = payments.getSavedPaymentState(reservationAmount, enableAnalytics = true)

        val accountAndPaymentInfo = SavedAddressAndPaymentState.HasSavedInfo(
            savedPaymentInfo = savedPaymentState,
            billingAddressState = addressInfoResult,
            shippingAddressState = AddressInformationResult.NoAddress,
            customerEmailId = emailId
        )

        savedInfoState.value = accountAndPaymentInfo
    }

    private suspend fun savePayment(
        savedInfo: SavedAddressAndPaymentState.HasSavedInfo,
        billingInfo: AddressInfo,
        savedPaymentInfo: SavedPaymentState.UnSavedCardAvailable,
        eCode: String
    ): SaveCardResult {
        // An empty eCode authorizes and saves the card with the email and billing data. Otherwise
        // the eCode is sent as customerId for a ThreeDSAuth. submitReservation passes its own
        // eCode parameter here.
        val paymentType = if(eCode.isEmpty()) {
            PaymentAuthType.AuthAndSaveCard(
                emailAddress = savedInfo.customerEmailId ?: "",
                billingInfo = billingInfo,
                cardData = savedPaymentInfo.data
            )
        } else {
            PaymentAuthType.ThreeDSAuth(
                customerId = eCode
            )
        }

        return when (val result = payments.authorizeAndSavePayment(
            paymentType,
            enableAnalytics = true)
        ) {
            is SavePaymentAuthorizationState.Success -> {
                // Authorization does not return the new id, so saved payments are fetched again.
                // The price defaults to 0 when missing or non-numeric.
                val savedPayment = payments.getSavedPaymentState(
                    reservationInfo?.productPrice.orEmpty().toDoubleOrZero(),
                    enableAnalytics = true
                )
                // Only a HasSavedPayment state yields an id; any other state becomes
                // OnFailureToRetrieveSavedCard.
                val paymentId = (savedPayment as? SavedPaymentState.HasSavedPayment)?.data?.id

                return if(paymentId != null) {
                    SaveCardResult.OnSuccess(data = paymentId)
                } else SaveCardResult.OnFailureToRetrieveSavedCard
            }

            is SavePaymentAuthorizationState.ThreeDSError -> {
                // The 3DS data is passed on for submitReservation to return as
                // Process3DSAuthorization.
                SaveCardResult.ProcessAuthorizationWith3DS(data = result.data)
            }

            else -> SaveCardResult.OnFailureToSaveCard
        }
    }

    private suspend fun submitReservationCall(
        request: EntrySubmissionRequest
    ): SubmitReservationResult {
        // Null ids are sent as "", and the eCode travels as a separate argument to the service.
        val dto = EntrySubmissionRequestDTO(
            sku = request.sku,
            paymentId = request.paymentId ?: "",
            billingAddressId = request.billingAddressId ?: "",
            shippingAddressId = request.shippingAddressId ?: "",
            accertifyId = request.accertifyId ?: ""
        )

        return when (service.submitReservation(
            request.eCode,
            dto)
        ) {
            is APIResponse.Success -> {
                // Emitted only on success and before returning, so the call waits until current
                // subscribers have received the event.
                submitEvents.emit(SubmitReservationResult.Success)
                SubmitReservationResult.Success
            }
            else -> SubmitReservationResult.Failure
        }
    }

    /**
     * customerId here is the address id from verifyReservationsAddress. A non-empty id updates
     * that address and an empty one adds a new address.
     */
    private suspend fun updateSuggestedAddress(
        customerId: String,
        verifiedAddressInfo: AddressRequestDTO
    ): AddressInformationResult {
        val addressSubmitResult = if(customerId.isNotEmpty()) {
            athleteManagement.updateAddress(
                customerId,
                verifiedAddressInfo,
                enableAnalytics = false
            )
        } else {
            athleteManagement.addAddress(verifiedAddressInfo, enableAnalytics = false)
        }

        return when (addressSubmitResult) {
            is AddressInfoResult.AddressSubmissionSuccess -> {
                // Contact validity is judged on the request that was sent, while the result wraps
                // the address the server returned.
                if(hasValidContactInfo(verifiedAddressInfo)) {
                    AddressInformationResult.HasVerifiedAddress(addressSubmitResult.data)
                } else {
                    AddressInformationResult.VerifiedAddressIncompleteContactInformation(addressSubmitResult.data)
                }
            }
            else -> AddressInformationResult.NoAddress
        }
    }

    /**
     * Verifies the address and returns one of three states. The first is the server-saved
     * suggestion when a review is needed or the address was corrected. The second is the original
     * address when it was accepted as is. Otherwise it is NoAddress.
     */
    private suspend fun verifyReservationsAddress(addressInfo: AddressInfo?): AddressInformationResult {
        val verifiedAddressInfo = AddressRequestDTO(
            addressLine1 = addressInfo?.addressLine1.orEmpty(),
            addressLine2 = addressInfo?.addressLine2,
            city = addressInfo?.city.orEmpty(),
            state = addressInfo?.state.orEmpty(),
            zip = addressInfo?.zipCode.orEmpty(),
            country = addressInfo?.country.orEmpty(),
            firstName = addressInfo?.firstName.orEmpty(),
            lastName = addressInfo?.lastName.orEmpty(),
            phone = addressInfo?.phoneNumber.orEmpty()
        )

        // A null response skips both branches below and gives NoAddress.
        val response = athleteManagement.verifyAddress(verifiedAddressInfo)

        // A review is only flagged when the decision is "ACCEPT" and reviewNeeded is true.
        val needsReview =
            response?.avsResult?.decision == "ACCEPT" &&
                response.avsResult?.reviewNeeded == true

        val verifiedAddress = response?.verifiedAddress
        val differsFromVerifiedAddress =
            verifiedAddress != null &&
                !(
                    "${verifiedAddressInfo.addressLine1} ${verifiedAddressInfo.addressLine2.orEmpty()}".trim() ==
                        "${verifiedAddress.addressLineOne.orEmpty()} ${verifiedAddress.aptSuite.orEmpty()}".trim() &&
                        verifiedAddressInfo.zip == verifiedAddress.zipCode.orEmpty() &&
                        verifiedAddressInfo.city == verifiedAddress.city.orEmpty() &&
                        verifiedAddressInfo.state == verifiedAddress.state.orEmpty() &&
                        verifiedAddressInfo.country == verifiedAddress.country.orEmpty()
                    )

        // A review or a corrected address from the verification replaces the saved address
        if (needsReview || differsFromVerifiedAddress) {
            val suggestedAddress = response?.verifiedAddress
            // Keeps digits only. "(555) 010-0100" becomes "5550100100" and is kept; an 11-digit
            // number is sent as null.
            val phone = Regex("\\D").replace(addressInfo?.phoneNumber.orEmpty(), "")
            val suggestedAddressInfo = AddressRequestDTO(
                firstName = addressInfo?.firstName.orEmpty(),
                lastName = addressInfo?.lastName.orEmpty(),
                addressLine1 = suggestedAddress?.addressLineOne.orEmpty(),
                addressLine2 = suggestedAddress?.aptSuite,
                city = suggestedAddress?.city.orEmpty(),
                state = suggestedAddress?.state.orEmpty(),
                zip = suggestedAddress?.zipCode.orEmpty(),
                country = suggestedAddress?.country.orEmpty(),
                phone = if (phone.length == 10) phone else null,
                primary = addressInfo?.isPrimary
            )
            // The new address keeps the user's names, phone and primary flag but takes every
            // location field from the verification.
            return updateSuggestedAddress(addressInfo?.addressID ?: "", suggestedAddressInfo)
        }

        // An accepted address that needs no change is returned as the caller's own AddressInfo
        // without any server write.
        if(
            response?.avsResult?.decision == "ACCEPT" &&
            addressInfo != null
        ) {
            return if(hasValidContactInfo(verifiedAddressInfo)) {
                AddressInformationResult.HasVerifiedAddress(addressInfo)
            } else {
                AddressInformationResult.VerifiedAddressIncompleteContactInformation(addressInfo)
            }
        }

        // Reached on a null response, a decision other than "ACCEPT", or a null addressInfo.
        return AddressInformationResult.NoAddress
    }

    companion object {
        /**
         * Both names must be non-empty, and the phone must have exactly 10 digits once non-digits
         * are stripped. "+1 555 010 0100" has 11 digits and fails.
         */
        private fun hasValidContactInfo(verifiedAddressInfo: AddressRequestDTO): Boolean {
            return verifiedAddressInfo.firstName.isNotEmpty() &&
                verifiedAddressInfo.lastName.isNotEmpty() &&
                Regex("\\D").replace(verifiedAddressInfo.phone.orEmpty(), "").length == 10
        }
    }
}
