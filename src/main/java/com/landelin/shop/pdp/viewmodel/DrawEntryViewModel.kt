/*
 * Turns the reservation repository's saved address and payment state into display cards for a draw
 * entry sheet, and runs the inventory check, saved payment removal and reservation submission for
 * it. All work runs on an IO-dispatched scope, so every result reaches the UI through postValue,
 * and actions report back as one-shot EventWrapper effects. getSavedAccountAndPayment starts the
 * load that the repository's state flow reflects, and savedInfoResultObservable maps each emission
 * into a card state. That mapping also sets canSubmit, so the flag changes only while the card
 * LiveData is observed.
 */
package com.landelin.shop.pdp.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.replaceSeparators
import com.landelin.core.extensions.toIntOrZero
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.AddressUtil
import com.landelin.core.utils.PhoneUtils
import com.landelin.repositories.atheletemanagment.model.AddressInformationResult
import com.landelin.repositories.atheletemanagment.model.SavedAddressAndPaymentState
import com.landelin.repositories.checkout.model.domain.DeletePaymentResponseState
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.inventory.model.InventoryState
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.repositories.pdp.repository.ProductDetailRepository
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.repositories.productreservation.SubmitReservationResult
import com.landelin.reusuableui.model.InformationWidgetData
import com.landelin.shop.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DrawEntryViewModel @Inject constructor(
    @IoDispatcher
    ioDispatcher: CoroutineDispatcher,
    private val analyticsManager: AnalyticsManager,
    val productReservationRepository: ProductReservationRepository,
    private val paymentsRepository: PaymentsRepository,
    private val resourceProvider: ResourceProvider,
    private val productDetailRepository: ProductDetailRepository,
    private val productAvailabilityRepository: ProductAvailabilityRepository,
    private val phoneUtils: PhoneUtils
) : BaseViewModel() {

    /**
     * Every launch is a child of viewModelJob from BaseViewModel, so cancelling that job stops all
     * pending repository calls started here.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(ioDispatcher + viewModelJob)

    private val effects = MutableLiveData<EventWrapper<DrawEntryEffect>>()
    /**
     * Exposes the same MutableLiveData instance rather than a read-only view, so callers can also
     * post to it.
     */
    val publicEffects = effects

    /**
     * Lazy, so the flow is mapped and converted only once, on first access; null states from the
     * repository are dropped before mapping.
     */
    val savedInfoResultObservable by lazy {
        productReservationRepository.savedAddressAndPaymentState()
            .filterNotNull()
            .map {
                // Any state other than HasSavedInfo gives the error card and disables submission.
                if (it is SavedAddressAndPaymentState.HasSavedInfo) {

                    // The separate shipping card exists only when a shipping state other than
                    // NoAddress is present; otherwise it is null and the billing card below
                    // becomes the combined shipping-and-billing card.
                    val shippingInfoHasData =
                        it.shippingAddressState !is AddressInformationResult.NoAddress

                    val shippingInfoData: InformationWidgetData.ShippingAddressData? = if (shippingInfoHasData) {

                        val shippingAddressFormattedString = formatAddress(it.shippingAddressState)

                        // start saved shipping info data
                        InformationWidgetData.ShippingAddressData(
                            title = resourceProvider.getString(R.string.shipping_information),
                            subtitle = shippingAddressFormattedString.ifBlank {
                                // formatAddress returns an empty string for any address that is
                                // not HasVerifiedAddress, so such an address shows the prompt, the
                                // "enter" link and a visible arrow.
                                resourceProvider.getString(R.string.enter_shipping_information)
                            },
                            informationTextLink = if (shippingAddressFormattedString.isNotBlank())
                                resourceProvider.getString(R.string.edit)
                            else
                                resourceProvider.getString(R.string.enter),
                            actionArrowVisibility = if (shippingAddressFormattedString.isNotBlank())
                                View.GONE
                            else
                                View.VISIBLE,
                        )
                        // end saved shipping info data

                    } else null

                    val billingAddressFormattedString = formatAddress(it.billingAddressState)

                    val regularFormattedString = formatAddress(it.shippingAddressState)

                    // Submission needs a non-blank billing address, a saved payment, and a
                    // shipping address that is either not verified or formats to non-blank text.
                    // For example, a verified billing address, a saved card and a NoAddress
                    // shipping state give true.
                    val savedInfoExists =
                        billingAddressFormattedString.isNotBlank() && it.savedPaymentInfo !is SavedPaymentState.NoSavedPaymentsAvailable && (it.shippingAddressState !is AddressInformationResult.HasVerifiedAddress || regularFormattedString.isNotBlank())

                    // Posted on every mapped emission, so the flag follows the latest saved
                    // information rather than being set once.
                    canSubmitLiveData.postValue(savedInfoExists)

                    val customerEmail = it.customerEmailId.orEmpty()

                    // Same text as billingAddressFormattedString; both the billing and the
                    // combined card use the billing address for their subtitle and link.
                    val addressDesc = formatAddress(it.billingAddressState)

                    // The choice uses the same NoAddress test as the shipping card above, so
                    // exactly one of shippingInfoData or the combined card carries shipping
                    // details.
                    val informationData = if (it.shippingAddressState !is AddressInformationResult.NoAddress) {
                        InformationWidgetData.BillingAddressData(
                            title = resourceProvider.getString(R.string.billing_information),
                            subtitle = addressDesc.ifBlank {
                                resourceProvider.getString(R.string.enter_shipping_information)
                            },
                            informationTextLink = if (addressDesc.isNotBlank())
                                resourceProvider.getString(R.string.edit)
                            else
                                resourceProvider.getString(R.string.enter),
                            actionArrowVisibility = if (addressDesc.isNotBlank())
                                View.GONE
                            else
                                View.VISIBLE,
                        )
                    } else {
                        // start saved shipping and billing data
                        InformationWidgetData.ShippingAndBillingData(
                            title = resourceProvider.getString(R.string.shipping_billing_information),
                            subtitle = addressDesc.ifBlank {
                                resourceProvider.getString(R.string.enter_shipping_information)
                            },
                            informationTextLink = if (addressDesc.isNotBlank())
                                resourceProvider.getString(R.string.edit)
                            else
                                resourceProvider.getString(R.string.enter),
                            actionArrowVisibility = if (addressDesc.isNotBlank())
                                View.GONE
                            else
                                View.VISIBLE,
                        )
                    }


                    // start return data for the information card display
                    SavedInformationState.SavedContactAndPaymentData(
                        customerEmailId = customerEmail,
                        billingAddress = informationData,
                        shippingAddress = shippingInfoData,
                        paymentInformation = it.savedPaymentInfo
                    )
                    // end return data for the information card display
                } else {
                    canSubmitLiveData.postValue(false)
                    // Labels come from string resources, so this error card needs no data from the
                    // repository state.
                    SavedInformationState.ShowError(
                        errorTitle = resourceProvider.getString(R.string.no_saved_information_title),
                        errorDescription = resourceProvider.getString(R.string.no_saved_information_issue),
                        errorActionLabel = resourceProvider.getString(R.string.add_edit_information)
                    )
                }
            }.asLiveData()
    }

    /**
     * Builds up to three lines from a verified address: "first last" if the first name is not
     * blank, a formatted phone, then the street lines and "city, state, zip". trim removes the
     * leading newline when the name is skipped. For example, firstName "A", lastName "B", no
     * phone, city "X", state "Y", zip "1" gives "A B\n<street lines>\nX, Y, 1".
     */
    fun formatAddress(addressInformationResult: AddressInformationResult): String {
        return StringBuilder().also {
            if (addressInformationResult is AddressInformationResult.HasVerifiedAddress) {
                val current = addressInformationResult.addressInfo
                if (current.firstName.isNotBlank()) {
                    it.append("${current.firstName} ${current.lastName}")
                }
                // Null or blank phone numbers add no line; otherwise separators are replaced
                // before phoneUtils formats the number.
                if (current.phoneNumber.isNullOrBlank().not()) {
                    it.append("\n${phoneUtils.formatPhone(current.phoneNumber.orEmpty().replaceSeparators())}")
                }
                it.append(
                    "\n${
                        AddressUtil(
                            listOf(
                                current.addressLine1, current.addressLine2
                            )
                        ).formattedAddress
                    }\n${current.city}, ${current.state}, ${current.zipCode}"
                )
            }
        }.toString().trim()
    }

    /**
     * canSubmit is the same instance, written only from the savedInfoResultObservable mapping.
     */
    val canSubmitLiveData = MutableLiveData<Boolean>()
    val canSubmit = canSubmitLiveData

    private val entryStateLiveData = MutableLiveData<Any>()

    /** The kind of product the sheet enters, sent once to set its labels and submit action. */
    val pendingLiveData = MutableLiveData<EventWrapper<DrawEntryProductType>>()

    /**
     * Fetch saved address and payment information.
     */
    fun getSavedAccountAndPayment() {
        coroutineScope.launch {
            // The load runs on the IO scope, and this view model is handed to the repository as an
            // argument.
            productReservationRepository.loadSavedAccountAndPayment(this@DrawEntryViewModel)
        }
    }

    /**
     * Perform inventory availability check for current product.
     */
    fun checkProductInventory() {
        // Logged before the coroutine starts, so it is recorded even when no reservation info
        // exists and no effect follows.
        analyticsManager.clearAthleteId("second_chance_entry_submit_entry_button")

        coroutineScope.launch {
            // With no reservation info or no skuId, the coroutine ends without posting any effect.
            val skuId = productReservationRepository.getReservationInfo()?.skuId ?: return@launch
            val productInventoryState = productAvailabilityRepository.checkInventory(
                null,
                listOf(skuId),
                null
            )
            when (productInventoryState) {

                is InventoryState.InventorySuccess -> {
                    // Only the first store entry counts. A missing store list, store or quantity
                    // becomes the empty string before toIntOrZero, and the result must be above
                    // zero, so a quantity of "3" posts InventoryAvailable and "0" posts
                    // InventoryNotAvailable.
                    val amount = productInventoryState.inventory.availableStoreInfo?.firstOrNull()?.availableToShipQuantity.orEmpty().toIntOrZero()
                    if (amount > 0) {
                        effects.postValue(EventWrapper(DrawEntryEffect.InventoryAvailable))
                    } else {
                        effects.postValue(EventWrapper(DrawEntryEffect.InventoryNotAvailable))
                    }
                }

                is InventoryState.InventoryApiError -> {
                    // An API error gets its own effect, separate from the out-of-stock case.
                    effects.postValue(EventWrapper(DrawEntryEffect.InventoryError))
                }
            }
        }
    }

    /**
     * Removes saved payment for the user.
     */
    fun removeSavedPayment() {
        coroutineScope.launch {
            val savedPaymentId = productReservationRepository.getSavedPaymentId()
            // An empty saved payment id ends the call before the analytics event and the network
            // request, so no effect is posted.
            if (savedPaymentId.isEmpty()) return@launch
            analyticsManager.clearAthleteId("draw_entry_sheet_remove_payment")
            // The id and true are passed to fetchClientToken, and the result is read as a
            // DeletePaymentResponseState.
            val response = paymentsRepository.fetchClientToken(savedPaymentId, true)
            // Error is matched by type, and the two later states by equality. A result matching
            // none of the three posts nothing.
            if (response is DeletePaymentResponseState.Error) {
                effects.postValue(EventWrapper(DrawEntryEffect.DeletePaymentError))
                return@launch
            }

            if (response == DeletePaymentResponseState.ErrorPendingAuthorization) {
                effects.postValue(EventWrapper(DrawEntryEffect.AuthorizationPendingError))
                return@launch
            }

            if (response == DeletePaymentResponseState.Success) {
                // The repository's payment state is cleared before the success effect is posted,
                // so the state is already updated when the effect is handled.
                productReservationRepository.setSavedPaymentState(
                    SavedPaymentState.NoSavedPaymentsAvailable
                )
                effects.postValue(EventWrapper(DrawEntryEffect.CardRemoveSuccess))
            }
        }
    }

    /**
     * Submit user product reservation entry
     */
    fun submitEntry(isSecondChance: Boolean = false, reservationId: String? = null) {
        // Logged before the launch, so every submit tap is recorded whatever the result.
        analyticsManager.clearAthleteId("draw_entry_submit_entry_button")
        coroutineScope.launch {
            when (
                val submitState = productReservationRepository
                    .submitReservation(reservationId.orEmpty())
            ) {
                // The same success result maps to a different effect for second-chance entries.
                SubmitReservationResult.Success -> if (isSecondChance) {
                    effects.postValue(EventWrapper(DrawEntryEffect.SecondChanceDrawEntrySuccess))
                } else {
                    effects.postValue(EventWrapper(DrawEntryEffect.DrawEntrySuccess))
                }

                is SubmitReservationResult.Process3DSAuthorization -> {
                    // The 3DS data is passed through unchanged, and this effect is the same for
                    // both entry kinds.
                    effects.postValue(
                        EventWrapper(
                            DrawEntryEffect.Process3DSAuthorization(submitState.data)
                        )
                    )
                }

                else -> if (isSecondChance) {
                    // Every other result maps to the error effect for the entry kind.
                    effects.postValue(EventWrapper(DrawEntryEffect.SecondChanceError))
                } else {
                    effects.postValue(EventWrapper(DrawEntryEffect.RegularReservationError))
                }
            }
        }
    }

    companion object

}
