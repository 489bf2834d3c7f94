/*
 * Saves a draw entry billing address through ProductReservationRepository and reports outcomes as
 * EventWrapper values in LiveData. getBillingAddressInfo collects the repository's saved address
 * and payment state and posts whether a verified billing address exists. addAddressInfo reads that
 * posted value to skip the repository when the entered address matches the saved one. If
 * getBillingAddressInfo has not posted yet, the comparison runs against null. All work runs on a
 * scope built on the IO dispatcher, so results reach LiveData through postValue.
 */
package com.landelin.shop.pdp.viewmodel

import androidx.lifecycle.MutableLiveData

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.AddressInformationResult
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.ReservationAddressRequest
import com.landelin.repositories.atheletemanagment.model.SavedAddressAndPaymentState
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.shop.R
import com.landelin.shop.utils.AddressUtil

import javax.inject.Inject

import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.reusuableui.model.AddressInfoModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrawEntryBillingAddressViewModel@Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val productReservationRepository: ProductReservationRepository,
    private val analyticsManager : AnalyticsManager,
    private val resourceProvider : ResourceProvider
) : BaseViewModel() {
  /**
   * Combines the injected IO dispatcher with baseCoroutineContext(), so repository calls and
   * collection run off the main thread.
   */
  private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())
  val addressResult
    get() = addressResultData
  /**
   * Receives one result for each addAddressInfo call.
   */
  private val addressResultData = MutableLiveData<EventWrapper<DrawEntryBillingAddressResult>>()

  /**
   * Holds the latest saved billing address state; addAddressInfo reads it to decide whether a
   * submit is needed.
   */
  private val savedAddressData = MutableLiveData<EventWrapper<DrawEntrySavedBillingAddressInfoResult>>()
  val savedAddress
    get() = savedAddressData

  /** Builds the billing address request from the address and contact widgets' values and submits it. */
  fun handleFormSubmit(addressInfo: AddressInfoModel, contactInformation: ContactInformationModel) {
    addAddressInfo(addressInfo.toBillingAddressRequest(contactInformation))
  }

  fun addAddressInfo(addressRequestDTO: AddressRequestDTO) {
    // Tracked before any check, so the event fires even when the address is unchanged or the
    // submit fails.
    analyticsManager.trackAction(EVENT_DRAW_ENTRY_BILLING_ADDRESS_SAVE)
    scope.launch {
      // The as? cast yields null when nothing has been posted yet or the state is
      // NoAddressDrawEntry.
      val userAddress = savedAddress.value?.content as? DrawEntrySavedBillingAddressInfoResult.HaveAddressDrawEntry
      val hasChanged = AddressUtil.isAddressChanged(addressRequestDTO,userAddress?.address)
      // Nothing to submit when the entered address matches the saved one
      if(!hasChanged)
      {
        addressResultData.postValue(EventWrapper(DrawEntryBillingAddressResult.AddressSubmissionSuccess))
        return@launch
      }
      // Reached only when the address differs from the saved one.
      val request = ReservationAddressRequest.BillingAddressRequest(addressRequestDTO)
      // Each of the three repository outcomes maps to the matching UI result; failure texts come
      // from string resources, not from the repository.
      when (val result = productReservationRepository.submitAddress(request)) {
        is AddressInfoResult.AddressVerificationFailed -> {
            val failedAddress = "${addressRequestDTO.addressLine1}, ${addressRequestDTO.zip}"
            addressResultData.postValue(EventWrapper(DrawEntryBillingAddressResult.AddressVerificationFailed(failedAddress)))
        }
        is AddressInfoResult.AddressSubmissionFailed -> {
          addressResultData.postValue(
              EventWrapper(DrawEntryBillingAddressResult.AddressSubmissionFailed(
                  resourceProvider.getString(R.string.error_default_title),
                  resourceProvider.getString(R.string.error_default_msg),
                  resourceProvider.getString(R.string.error_default_action_label),
              ))
          )
        }
        is AddressInfoResult.AddressSubmissionSuccess -> {
          addressResultData.postValue(EventWrapper(DrawEntryBillingAddressResult.AddressSubmissionSuccess))
        }
      }
    }
  }

  /**
   * Posts a result for every emission of the repository flow for as long as it emits; calling this
   * again starts another collector.
   */
  fun getBillingAddressInfo() {
    scope.launch {
      productReservationRepository.getSavedAddressAndPaymentState()
          .collect{
            val result = when(it)
            {
              is SavedAddressAndPaymentState.HasSavedInfo -> {
                  // Only a verified billing address, with or without complete contact information,
                  // counts as saved; any other billing state maps to NoAddressDrawEntry.
                  when (val state = it.billingAddressState) {
                      is AddressInformationResult.HasVerifiedAddress -> {
                          DrawEntrySavedBillingAddressInfoResult.HaveAddressDrawEntry(
                              state.address
                          )
                      }

                      is AddressInformationResult.VerifiedAddressIncompleteContactInformation -> {
                          DrawEntrySavedBillingAddressInfoResult.HaveAddressDrawEntry(
                              state.address
                          )
                      }

                      else -> {
                          DrawEntrySavedBillingAddressInfoResult.NoAddressDrawEntry
                      }
                  }
              }
              else -> {
                  // Any state other than HasSavedInfo also means there is no saved address.
                  DrawEntrySavedBillingAddressInfoResult.NoAddressDrawEntry
              }
            }
            // postValue delivers later on the main thread, so a submit started right after an
            // emission may still compare against the previous value.
            savedAddressData.postValue(EventWrapper(result))
          }

    }
  }

  companion object {
    /**
     * Action name sent to analytics on every save attempt in addAddressInfo.
     */
    private const val EVENT_DRAW_ENTRY_BILLING_ADDRESS_SAVE = "draw_entry_billing_info_save_button"
  }
}
