/*
 * Submits a billing address to the reservation repository and loads the saved one, reporting both
 * through LiveData events. loadBillingAddressInfo collects the saved address and payment state,
 * keeps a fully verified billing address in currentAddressInfo, and posts HaveAddress or
 * NoAddress. submitAddress compares a new request with that stored address to decide whether to
 * send a full submission, then maps the repository's result to a BillingAddressResult on
 * submissionResultData. Both run on a scope built from the injected IO dispatcher, so every update
 * goes through postValue. Until a load has stored an address, the comparison runs against null.
 */
package com.landelin.shop.pdp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.AddressInformationResult
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.ReservationAddressRequest
import com.landelin.repositories.atheletemanagment.model.SavedAddressAndPaymentState
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.reusuableui.model.AddressInfoModel
import com.landelin.shop.R
import com.landelin.shop.utils.AddressUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BillingAddressViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val productReservationRepository: ProductReservationRepository,
    private val analyticsManager: AnalyticsManager,
    private val resourceProvider: ResourceProvider,

    ) : BaseViewModel() {

    /**
     * Coroutines launched here run on the injected IO dispatcher, and uncaught exceptions in them
     * go to coroutineExceptionHandler.
     */
    private val scope = CoroutineScope(ioDispatcher + coroutineExceptionHandler)

    /**
     * Holds the saved billing address only when it was loaded as HasVerifiedAddress; otherwise it
     * stays null.
     */
    private var currentAddressInfo : AddressInfo?  = null

    private val _submissionResult = MutableLiveData<EventWrapper<BillingAddressResult>>()
    /**
     * Observers read outcomes here; each submission outcome posts one event.
     */
    val submissionResultData: LiveData<EventWrapper<BillingAddressResult>> = _submissionResult
    internal val submissionResult: MutableLiveData<EventWrapper<BillingAddressResult>> get() = _submissionResult


    private val _savedAddressState = MutableLiveData<EventWrapper<SavedBillingAddressInfoResult>>()
    /**
     * Receives one HaveAddress or NoAddress event for each emission of the saved-state flow.
     */
    val savedAddressStateData: LiveData<EventWrapper<SavedBillingAddressInfoResult>> = _savedAddressState

    /** Builds the address request from the contact and address widgets' values and submits it. */
    fun submitAddressInfo(
        isSameAsBillingAddress: Boolean,
        contactInfoModel: ContactInformationModel,
        deliveryAddressModel: AddressInfoModel,
    ) {
        submitAddress(isSameAsBillingAddress, deliveryAddressModel.toBillingAddressRequest(contactInfoModel))
    }

    fun submitAddress(isSameAsBillingAddress: Boolean, addressRequestDTO: AddressRequestDTO) {

        analyticsManager.clearAthleteId("draw_entry_billing_info_save_button")
        scope.launch {
            // Without a change against the saved address nothing is submitted
            if(!AddressUtil.isSameAddress(addressRequestDTO, currentAddressInfo)) {
                _submissionResult.postValue(EventWrapper(BillingAddressResult.AddressSubmissionSuccess))
                if(isSameAsBillingAddress)
                    productReservationRepository.updateSameAsBillingAddress()
                return@launch
            }
            // The flag picks the wrapper: true gives BillingAndShippingSameAddressRequest and
            // false gives BillingAddressRequest, around the same DTO.
            val request : ReservationAddressRequest =
                if (isSameAsBillingAddress) ReservationAddressRequest.BillingAndShippingSameAddressRequest(addressRequestDTO)
                else ReservationAddressRequest.BillingAddressRequest(addressRequestDTO)


            when (val result = productReservationRepository.submitReservationAddress(request)) {
                is AddressInfoResult.AddressVerificationFailed -> postAVSFailedEvent(
                    "${addressRequestDTO.addressLine1}, ${addressRequestDTO.zip}"
                )

                is AddressInfoResult.AddressSubmissionSuccess -> postBillingAddressSubmissionSuccessEvent()
                is AddressInfoResult.AddressSubmissionFailed -> {
                    // Failure texts come from string resources rather than from the result, so
                    // every failed submission shows the same title, message and exit label.
                    postBillingAddressSubmissionFailedEvent(
                        title = resourceProvider.getString(R.string.default_error_title),
                        message = resourceProvider.getString(R.string.error_message),
                        actionLabel = resourceProvider.getString(R.string.exit)
                    )

                }

            }
        }
    }

    /**
     * The collect runs inside the launched coroutine and posts once per emission. Because it uses
     * postValue, emissions that arrive faster than the main thread dispatches may deliver only the
     * latest.
     */
    fun loadBillingAddressInfo() {
        scope.launch {
            productReservationRepository.savedAddressAndPaymentState().collect {
                // Any state other than HasSavedInfo posts NoAddress and leaves currentAddressInfo
                // as it was.
                if (it is SavedAddressAndPaymentState.HasSavedInfo)  {
                    val addressResult  = it.billingAddressState
                    val verifiedAddress = addressResult as? AddressInformationResult.HasVerifiedAddress
                    // This is reassigned on every HasSavedInfo emission: it becomes the verified
                    // address, or null for any other billing state,
                    // VerifiedAddressIncompleteContactInformation included.
                    currentAddressInfo = verifiedAddress?.address
                    val shippingAddressState =  it.shippingAddressState
                    when {

                        verifiedAddress != null -> {
                            // The flag is true only when the shipping state is NoAddress. For
                            // example, a verified billing address plus a saved shipping address
                            // gives HaveAddress(false, address).
                            val reservationAddressResult = SavedBillingAddressInfoResult.HaveAddress(shippingAddressState is AddressInformationResult.NoAddress, verifiedAddress.address)
                            _savedAddressState.postValue(EventWrapper(reservationAddressResult))
                        }

                        // This state still posts HaveAddress with its address, but
                        // currentAddressInfo was set to null above.
                        addressResult is AddressInformationResult.VerifiedAddressIncompleteContactInformation -> {
                            val reservationAddressResult = SavedBillingAddressInfoResult.HaveAddress(shippingAddressState is AddressInformationResult.NoAddress, addressResult.address)
                            _savedAddressState.postValue(EventWrapper(reservationAddressResult))
                        }
                        else -> {
                            _savedAddressState.postValue(
                                EventWrapper(
                                    SavedBillingAddressInfoResult.NoAddress
                                )
                            )
                        }

                    }
                } else {
                    _savedAddressState.postValue(
                        EventWrapper(
                            SavedBillingAddressInfoResult.NoAddress
                        )
                    )
                }
            }
        }


    }

    /**
     * Each of these helpers wraps one result in a new EventWrapper and posts it, since callers run
     * on the IO scope.
     */
    private fun postBillingAddressSubmissionFailedEvent(title: String, message: String, actionLabel: String) {

        val event = EventWrapper<BillingAddressResult>(
            BillingAddressResult.AddressSubmissionFailed(
                title,
                message,
                actionLabel
            )
        )
        _submissionResult.postValue(event)
    }

    private fun postBillingAddressSubmissionSuccessEvent() {
        val event = EventWrapper<BillingAddressResult>(BillingAddressResult.AddressSubmissionSuccess)
        _submissionResult.postValue(event)
    }

    private fun postAVSFailedEvent(address : String) {
        val event = EventWrapper<BillingAddressResult>(BillingAddressResult.AddressVerificationFailed(address))
        _submissionResult.postValue(event)
    }



}

/**
 * The request a billing address form sends: the cleaned address with the contact's name and phone.
 * City and state are left to the address service, which resolves them from the ZIP code.
 */
internal fun AddressInfoModel.toBillingAddressRequest(contact: ContactInformationModel): AddressRequestDTO {
    val address = cleaned()
    // Every request built here carries country "US", whatever the form held.
    return AddressRequestDTO(
        firstName = contact.firstName,
        lastName = contact.lastName,
        addressLine1 = address.street,
        addressLine2 = address.apt,
        city = "",
        state = "",
        zip = address.zipCode,
        country = "US",
        phone = contact.phoneNumber,
    )
}
