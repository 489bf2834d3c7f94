/*
 * Its two LiveData outputs are fed from different threads. setValidAddress writes validity at once
 * on the caller's thread, while load() and onReserve run on a private scope built on the IO
 * dispatcher. The submission outcome comes back through postValue, and only onReserve turns a
 * repository result into sheet state.
 */
package com.landelin.shop.pdp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.ReservationAddressRequest
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.reusuableui.model.AddressInfoModel
import com.landelin.shop.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The draw's shipping address sheet: loads the saved account and payment info, tracks whether the
 * entered address is valid, and submits the address with the contact details for the reservation.
 */
class ShippingAddressViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val reservationRepository: ProductReservationRepository,
    private val analyticsManager: AnalyticsManager,
    private val resourceProvider: ResourceProvider,
) : BaseViewModel() {

    /**
     * Each launch on this scope runs on the injected IO dispatcher, combined with whatever context
     * baseCoroutineContext() returns.
     */
    private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    /**
     * Starts false, so the address counts as invalid until setValidAddress reports otherwise.
     */
    private val _addressValidity = MutableLiveData(false)
    val addressValidity: LiveData<Boolean> = _addressValidity

    private val _submissionResult = MutableLiveData<ShippingAddressResult>()
    val submissionResult: LiveData<ShippingAddressResult> = _submissionResult

    /** Fetches the saved account and payment info the reservation flow works on. */
    fun load() {
        scope.launch { reservationRepository.fetchAccountAndPaymentInfo() }
    }

    fun setValidAddress(isValid: Boolean) {
        // LiveData's setValue must run on the main thread; calling this from another thread makes
        // LiveData throw.
        _addressValidity.value = isValid
    }

    /** Submits the entered address as the draw's shipping address. */
    fun onReserve(address: AddressInfoModel, contact: ContactInformationModel) {
        // Tracked before the request is built, so the save tap is recorded whether or not the
        // submission later succeeds.
        analyticsManager.trackAction("draw_entry_shipping_info_save_button")
        // A null apartment becomes an empty addressLine2. Names and phone come from the contact
        // details, street and zip from the address form.
        val request = AddressRequestDTO(
            firstName = contact.firstName,
            lastName = contact.lastName,
            addressLine1 = address.street,
            addressLine2 = address.apt.orEmpty(),
            city = "",
            state = "",
            zip = address.zipCode,
            country = "",
            phone = contact.phoneNumber,
        )
        scope.launch {
            // A verification failure whose message is blank falls back to the street and zip
            // instead; for example, street "12 Elm St" and zip "10001" give "12 Elm St, 10001".
            val result = when (val submitted =
                reservationRepository.submitReservationAddress(ReservationAddressRequest.ShippingAddress(request))) {
                is AddressInfoResult.AddressSubmissionSuccess -> ShippingAddressResult.AddressSubmissionSuccess
                is AddressInfoResult.AddressVerificationFailed ->
                    ShippingAddressResult.AddressVerificationFailed(submitted.message.ifBlank { "${request.addressLine1}, ${request.zip}" })
                // A submission failure shows a title, message and action label read from
                // resources, with no text from the repository.
                AddressInfoResult.AddressSubmissionFailed -> ShippingAddressResult.AddressSubmissionFailed(
                    title = resourceProvider.getString(R.string.error_title),
                    message = resourceProvider.getString(R.string.default_error_description),
                    actionLabel = resourceProvider.getString(R.string.error_btn1_text),
                )
            }
            // Uses postValue because this runs on the IO dispatcher. If two results are posted
            // before the main thread runs, observers receive only the later one.
            _submissionResult.postValue(result)
        }
    }
}
