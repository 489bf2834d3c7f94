/*
 * Drives the draw-entry shipping address sheet by mirroring the repository's saved address state
 * into savedShippingAddressInfo and submitting the entered address only when it differs from the
 * saved one. Every result reaches the UI wrapped in EventWrapper on one LiveData stream, which
 * also carries same-as-billing checkbox changes. The flow collection, started eagerly in scope,
 * keeps savedAddressInfo current. saveShippingAddress reads that field together with
 * sameAddressForBilling to choose a combined billing-and-shipping request, a shipping-only
 * request, or no request at all.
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
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DrawEntryShippingAddressViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    val reservationRepository: ProductReservationRepository,
    private val analyticsManager: AnalyticsManager,
    val resourceProvider: ResourceProvider,
) : BaseViewModel() {

    /**
     * Runs on the injected IO dispatcher, so work launched here must use postValue, since LiveData
     * allows setting value only on the main thread.
     */
    val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    /**
     * One stream for every result sent to the sheet: checkbox changes, verification failures,
     * submission success and submission errors.
     */
    private val events: MutableLiveData<EventWrapper<DrawEntryShippingAddressResult>> = MutableLiveData()
    val exposedEvents: LiveData<EventWrapper<DrawEntryShippingAddressResult>> = events

    /**
     * Defaults to true. saveShippingAddress reads it inside the launched coroutine, so the value
     * in effect when that coroutine runs decides the request type.
     */
    var sameAddressForBilling = true

    /** The event stream itself, so the sheet can seed it with the caller's same-as-billing choice. */
    val sameAddressForBillingEvent: MutableLiveData<EventWrapper<DrawEntryShippingAddressResult>> get() = events

    /** Records the checkbox choice and tells the sheet, which relabels its continue button. */
    fun isSameAddressForBilling(isSame: Boolean) {
        sameAddressForBilling = isSame
        // Sets value rather than posting, so this must be called on the main thread. The flag is
        // written first, so a save started afterwards sees the new choice.
        events.value = EventWrapper(DrawEntryShippingAddressResult.IsSameAsDrawEntryBillingAddress(isSame))
    }

    /**
     * Last verified saved shipping address, written as a side effect of the map below. It stays
     * null until the repository first emits, and also for
     * VerifiedAddressIncompleteContactInformation. In those cases isAddressChanged is given null.
     */
    private var savedAddressInfo: AddressInfo? = null

    /**
     * Collected eagerly in scope from construction, starting at NoAddress. Any state other than
     * HasSavedInfo maps to NoAddress, as does any shipping state other than the two verified ones.
     */
    val savedShippingAddressInfo: StateFlow<SavedShippingAddressInfoResult> =
        reservationRepository.savedAddressAndPaymentStateFlow()
        .map { state ->
            when (state) {
                is SavedAddressAndPaymentState.HasSavedInfo -> {
                    val addressInfo = state.shippingAddressState
                    val contactInfoState = state.billingAddressState
                    savedAddressInfo = when (addressInfo) {
                        is AddressInformationResult.HasVerifiedAddress -> addressInfo.addressInfo
                        else -> null
                    }
                    val hasContactInfo = contactInfoState is AddressInformationResult.NoAddress
                    when (addressInfo) {
                        is AddressInformationResult.HasVerifiedAddress -> {
                            SavedShippingAddressInfoResult.HaveAddress(addressInfo.addressInfo, hasContactInfo)
                        }

                        is AddressInformationResult.VerifiedAddressIncompleteContactInformation -> {
                            SavedShippingAddressInfoResult.HaveAddress(addressInfo.addressInfo, hasContactInfo)
                        }

                        else -> {
                            SavedShippingAddressInfoResult.NoAddress
                        }
                    }
                }

                else -> {
                    SavedShippingAddressInfoResult.NoAddress
                }
            }
        }
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = SavedShippingAddressInfoResult.NoAddress,
        )

    fun saveShippingAddress(
        addressInfoModel: AddressInfoModel,
        contactInformation: ContactInformationModel
    ) {
        // Tracked before any check, so the action is recorded even when nothing is submitted.
        analyticsManager.trackAction("draw_entry_shipping_info_save_button")

        // A null apt becomes an empty string, and the other empty arguments are sent as empty
        // strings on every save.
        val addressRequestDTO = AddressRequestDTO(
            contactInformation.firstName,
            contactInformation.lastName,
            addressInfoModel.street,
            addressInfoModel.apt ?: "",
            "",
            "",
            addressInfoModel.zipCode,
            "",
            contactInformation.phoneNumber,
        )

        // The comparison and submission run off the main thread, so every result below is posted
        // rather than set.
        scope.launch {
            // Only submit when the address differs from the saved one
            if (AddressUtil.isAddressChanged(addressRequestDTO, savedAddressInfo)) {
                // Sends the combined request when the checkbox is set and a shipping-only request
                // otherwise. Both branches map results the same way, and any other result emits no
                // event, so the sheet gets no answer.
                if (sameAddressForBilling) {
                    val request = ReservationAddressRequest.BillingAndShippingSameAddressRequest(addressRequestDTO)
                    when (reservationRepository.submitReservationAddress(request)) {
                        is AddressInfoResult.AddressVerificationFailed -> {
                            // For example, addressLine1 "12 Elm St" and zip "90210" give "12 Elm
                            // St, 90210", which is carried in the AddressVerificationFailed event.
                            val editAddress = "${addressRequestDTO.addressLine1}, ${addressRequestDTO.zip}"
                            events.postValue(
                                EventWrapper(
                                    DrawEntryShippingAddressResult.AddressVerificationFailed(
                                        editAddress
                                    )
                                )
                            )
                        }

                        is AddressInfoResult.AddressSubmissionSuccess -> {
                            events.postValue(EventWrapper(DrawEntryShippingAddressResult.AddressSubmissionSuccess))
                        }

                        is AddressInfoResult.AddressSubmissionFailed -> {
                            // The texts are resolved from resources here, so the event carries
                            // ready-to-show strings.
                            val errorMessage = resourceProvider.getString(R.string.error_title)
                            val errorDescription = resourceProvider.getString(R.string.default_error_description)
                            val errorButtonText = resourceProvider.getString(R.string.error_btn1_text)
                            events.postValue(
                                EventWrapper(
                                    DrawEntryShippingAddressResult.AddressSubmissionFailed(
                                        errorMessage,
                                        errorDescription,
                                        errorButtonText,
                                    )
                                )
                            )
                        }

                        else -> {}
                    }
                } else {
                    val request = ReservationAddressRequest.ShippingAddress(addressRequestDTO)
                    when (reservationRepository.submitReservationAddress(request)) {
                        is AddressInfoResult.AddressVerificationFailed -> {
                            val editAddress = "${addressRequestDTO.addressLine1}, ${addressRequestDTO.zip}"
                            events.postValue(
                                EventWrapper(
                                    DrawEntryShippingAddressResult.AddressVerificationFailed(
                                        editAddress
                                    )
                                )
                            )
                        }

                        is AddressInfoResult.AddressSubmissionSuccess -> {
                            events.postValue(EventWrapper(DrawEntryShippingAddressResult.AddressSubmissionSuccess))
                        }

                        is AddressInfoResult.AddressSubmissionFailed -> {
                            val errorMessage = resourceProvider.getString(R.string.error_title)
                            val errorDescription = resourceProvider.getString(R.string.default_error_description)
                            val errorButtonText = resourceProvider.getString(R.string.error_btn1_text)
                            events.postValue(
                                EventWrapper(
                                    DrawEntryShippingAddressResult.AddressSubmissionFailed(
                                        errorMessage,
                                        errorDescription,
                                        errorButtonText,
                                    )
                                )
                            )
                        }

                        else -> {}
                    }
                }
            } else {
                // Nothing is submitted when the address matches the saved one and success is
                // posted straight away. When the checkbox is set, the saved shipping address is
                // then reused as billing, after the event has been posted.
                events.postValue(EventWrapper(DrawEntryShippingAddressResult.AddressSubmissionSuccess))
                if (sameAddressForBilling) {
                    reservationRepository.useShippingAddressAsBilling()
                }
            }
        }
    }
}
