/*
 * Builds the state for a bottom sheet that picks a reservation shipping address and then verifies
 * it. getSavedAddresses reads the saved reservation shipping address id and the customer's address
 * list, then publishes the list with the matching entry marked selected. updateAddress turns the
 * chosen address into a phone check, an address verification call and, on acceptance, a
 * reservation, reporting the outcome through one-off effects. The isShippingSameAsBilling flag in
 * uiState is read both when reserving and in the success effect. All work runs in a private
 * coroutine scope that lives until onCleared.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.AvsAddress
import com.landelin.repositories.account.models.AvsRequest
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.AddressInfoIdentityResult
import com.landelin.repositories.atheletemanagment.model.AddressInformationResult
import com.landelin.repositories.atheletemanagment.model.SavedAddressAndPaymentState
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonUiState
import com.landelin.reusuableui.composables.model.AddressListUIState
import com.landelin.reusuableui.composables.model.AddressState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import com.landelin.shop.R

/**
 * Lists the customer's saved addresses from the athlete management repository, marking the one
 * saved for reservations as selected, and verifies a chosen address before reserving with it.
 */
class ReservationAddressListBottomSheetViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider,
    private val athleteManagementRepository: AthleteManagementRepository,
    private val accountRepository: AccountRepository,
    private val reservationRepository: ProductReservationRepository
) : BaseViewModel() {
    /**
     * A private scope rather than one tied to the view model, so it must be cancelled explicitly;
     * failures in launched work go to the handler from exceptionHandler().
     */
    private val scope = CoroutineScope(ioDispatcher + exceptionHandler())

    override fun onCleared() {
        // Cancelling first stops any verification or reservation still running, which would
        // otherwise outlive the cleared view model.
        scope.cancel()
        super.onCleared()
    }

    /**
     * Stays NoAddresses until getSavedAddresses finishes, and also if the address flow yields no
     * value.
     */
    private val mutableAddresses = MutableStateFlow<AddressState>(AddressState.NoAddresses)
    val addresses = mutableAddresses.asStateFlow()

    /**
     * Starts with shipping same as billing set to true, and this is the flag later passed to
     * reserveProduct and AddressVerified.
     */
    val mutableUiState = MutableStateFlow<AddressListUIState>(
        AddressListUIState(
            isShippingSameAsBilling = true,
            isCheckboxContainerEnabled = true,
            title = resourceProvider.getString(R.string.title_select_shipping_address),
            continueButtonState = ProgressIndicatorButtonUiState(
                isLoading = false,
                isClickable = true,
                text = "Continue"
            )
        )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * With no replay or buffer, an effect emitted while nothing is collecting is dropped rather
     * than queued.
     */
    private val mutableEffects = MutableSharedFlow<AddressListUIEffect>()
    val effects = mutableEffects.asSharedFlow()

    /**
     * Takes only the first value of each repository flow, so later changes to saved addresses are
     * not tracked.
     */
    fun getSavedAddresses() {
        scope.launch {
            // If the flow completes without a value, the address list is left untouched.
            val savedAddressState = reservationRepository.savedAddressAndPaymentState().firstOrNull() ?: return@launch
            // Falls back to an empty id when no shipping address is saved; the id is compared
            // below against every addressID.
            val savedAddressId = when (savedAddressState) {
                is SavedAddressAndPaymentState.HasSavedInfo ->
                    when (val addressResult = savedAddressState.shippingAddressState) {
                        is AddressInformationResult.HasVerifiedAddress -> addressResult.address.addressID
                        is AddressInformationResult.VerifiedAddressIncompleteContactInformation -> addressResult.address.addressID
                        AddressInformationResult.NoAddress -> ""
                    }
                SavedAddressAndPaymentState.NoSavedInfo -> ""
            }
            // Expired and Ready are treated alike, a null list counts as empty, and a missing
            // identity result leaves the state unchanged.
            athleteManagementRepository.addressInfoIdentity().firstOrNull()?.let { addressIdentityResult ->
                val addresses = when (addressIdentityResult) {
                    is AddressInfoIdentityResult.Expired -> addressIdentityResult.addresses ?: emptyList()
                    is AddressInfoIdentityResult.Ready -> addressIdentityResult.addresses ?: emptyList()
                }
                // Example: addresses with ids 1 and 2 and a saved id of 2 become id 1 with
                // isSelected false and id 2 with isSelected true; every entry is rewritten, so any
                // incoming isSelected value is overwritten.
                val filteredAddresses = if (addresses.isNotEmpty()) {
                    // Copying into a new list leaves the repository's list unchanged, and
                    // replacing by index keeps the size fixed during iteration.
                    val selectableAddresses = addresses.toMutableList()
                    selectableAddresses.forEachIndexed { index, addressInfo ->
                        selectableAddresses[index] =
                            addressInfo.copy(isSelected = addressInfo.addressID == savedAddressId)
                    }
                    AddressState.HasAddresses(selectableAddresses)
                } else {
                    AddressState.NoAddresses
                }
                mutableAddresses.value = filteredAddresses

            }

        }
    }

    /**
     * A null address does nothing; an address with a null or empty phone number produces
     * NoPhoneProvided and skips verification entirely.
     */
    fun updateAddress(address: AddressInfo?) {
        address?.let { info ->
            if (info.phoneNumber.isNullOrEmpty()) {
                scope.launch {
                    mutableEffects.emit(
                        AddressListUIEffect.NoPhoneProvided(address = info)
                    )
                }
            } else {
                // The loading flag is set on the caller's thread before launching, so the button
                // shows progress at once; both outcomes below clear it.
                mutableUiState.value =
                    mutableUiState.value.copy(
                        continueButtonState = mutableUiState.value.continueButtonState.copy(
                            isLoading = true
                        )
                    )

                scope.launch {
                    // Both address lines are sent as a two-item list; a null response or missing
                    // result yields a null decision.
                    val decision = accountRepository.verifyAddress(
                        AvsRequest(
                            address = AvsAddress(
                                address1 = listOf(info.addressLine1, info.addressLine2),
                                city = info.city,
                                region = info.state,
                                postalCode = info.zipCode,
                                country = info.country,
                            ),
                            external_id = resourceProvider.getString(R.string.config_brand_apigee_external_id)
                        )
                    )?.avsResult?.decision
                    // The nullable equals returns false for a null decision, and the comparison
                    // ignores case, so only some casing of ACCEPT leads to a reservation.
                    if (decision.equals("ACCEPT", ignoreCase = true)) {
                        // The reservation runs before loading is cleared and the effect is sent,
                        // so if it throws, neither following step runs.
                        reservationRepository.reserveProduct(info, uiState.value.isShippingSameAsBilling)
                        mutableUiState.value =
                            mutableUiState.value.copy(
                                continueButtonState = mutableUiState.value.continueButtonState.copy(
                                    isLoading = false
                                ))
                        // The effect carries the same flag that was passed to the reservation.
                        mutableEffects.emit(
                            AddressListUIEffect.AddressVerified(
                                isShippingSameAsBillingAddress = uiState.value.isShippingSameAsBilling
                            )
                        )
                    } else {
                        // Any decision other than ACCEPT, including null, ends loading and reports
                        // the rejected address back through AddressUnverified.
                        mutableUiState.value =
                            mutableUiState.value.copy(
                                continueButtonState = mutableUiState.value.continueButtonState.copy(
                                    isLoading = false
                                )
                            )
                        mutableEffects.emit(AddressListUIEffect.AddressUnverified(info))
                    }
                }
            }
        }
    }
}
