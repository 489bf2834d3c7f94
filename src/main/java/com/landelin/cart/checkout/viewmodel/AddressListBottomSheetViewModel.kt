/*
 * Loads the user's saved addresses and validates the chosen one as a shipping address.
 * getAddresses collects the repository's identity stream on the IO scope and maps each result's
 * address list into an AddressState exposed as a StateFlow. The UI writes its choice into
 * selectedAddress, which validateDeliveryAddress sends to AddressValidationUtil, publishing the
 * outcome through validationResult.
 */
package com.landelin.cart.checkout.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.cart.checkout.utils.AddressValidationState
import com.landelin.cart.checkout.utils.AddressValidationUtil
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AddressListBottomSheetViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val athleteRepository: AthleteManagementRepository,
    internal val checkoutSession: CheckoutSessionUtil,
    internal val resourceProvider: ResourceProvider,
    private val addressValidation: AddressValidationUtil
) : BaseViewModel() {

    /**
     * Both launch calls run here on the injected IO dispatcher, under the single job that
     * createJob returns.
     */
    private val ioScope = CoroutineScope(ioDispatcher + createJob())
    /**
     * Starts as NoAddresses, so observers see the empty state until the first identity result
     * arrives.
     */
    private val mutableAddressState = MutableStateFlow<AddressState>(AddressState.NoAddresses)
    val addressState: StateFlow<AddressState> = mutableAddressState.asStateFlow()
    /**
     * validateDeliveryAddress reads this inside its coroutine, so it uses the value held when the
     * coroutine runs, not when the method was called.
     */
    val selectedAddress: MutableState<AddressInfo?>  = mutableStateOf(null)

    /**
     * Holds no value until the first validation finishes.
     */
    private val mutableValidationResult = MutableLiveData<AddressValidationState>()
    val validationResult: LiveData<AddressValidationState> = mutableValidationResult

    fun getAddresses() {
        ioScope.launch {
            // The collection keeps running while the flow emits, so each later identity update
            // recomputes the address state.
            athleteRepository.observeIdentity().collect { response ->
                val address = when(response) {
                    is CustomerIdentityInfoResult.IdentityInfoSuccess -> {
                        response.customerIdentity.address
                    }
                    is CustomerIdentityInfoResult.PartialIdentityInfo -> {
                        response.customerIdentity.address
                    }
                    is CustomerIdentityInfoResult.IdentityInfoExpired -> {
                        response.customerIdentity.address
                    }
                    else -> null
                }

                // Other result types give null, so null and an empty list both become NoAddresses;
                // for example, a success with an empty list looks the same as a failure.
                val addressState = if (address.isNullOrEmpty()) {
                    AddressState.NoAddresses
                } else {
                    AddressState.HasAddresses(address)
                }

                mutableAddressState.value = addressState
            }
        }
    }

    fun validateDeliveryAddress() {
        ioScope.launch {
            // With no selection the coroutine ends without posting, and validationResult keeps its
            // last value; the name is sent as first and last name joined by one space.
            selectedAddress.value?.let { address ->
                val confirmationState = addressValidation.verifyAddress(
                    AddressType.SHIPPING,
                    "${address.firstName} ${address.lastName}",
                    address.country,
                    address.addressLine2,
                    address.addressLine1,
                    address.zipCode
                )

                // Runs on the IO dispatcher, so the result is posted to the main thread
                mutableValidationResult.postValue(confirmationState)
            }
        }
    }
}
