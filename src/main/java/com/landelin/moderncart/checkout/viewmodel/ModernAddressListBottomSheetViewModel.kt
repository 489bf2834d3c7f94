/*
 * Loads the athlete's saved addresses for a bottom sheet, tracks the checkbox state, and validates
 * whichever address the UI has selected. getAddresses collects the repository's address flow and
 * maps each result to an AddressState on a StateFlow. setDeliveryAddressEnabled updates the UI
 * state and recomputes the session repository's loaded flag. validateDeliveryAddress reads the
 * current delivery address state, which is bridged from the session repository's flow, and posts a
 * validation result for selectedAddress. The UI must set selectedAddress first, or validation does
 * nothing.
 */
package com.landelin.moderncart.checkout.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.checkout.viewmodel.AddressListUIState
import com.landelin.cart.checkout.viewmodel.AddressState
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.moderncart.checkout.utils.ModernAddressValidationState
import com.landelin.moderncart.checkout.utils.ModernAddressValidationUtil
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.AddressInfoIdentityResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ModernAddressListBottomSheetViewModel @Inject constructor(
  @IoDispatcher ioDispatcher: CoroutineDispatcher,
  private val athleteManagementRepository: AthleteManagementRepository,
  private val checkoutSessionRepository: ModernCheckoutSessionRepository,
  internal val checkoutSessionUtil: ModernCheckoutSessionUtil,
  internal val resourceProvider: ResourceProvider,
  private val addressValidationUtil: ModernAddressValidationUtil,
  internal val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

  companion object

  /**
   * The scope combines the IO dispatcher with the base class's viewModelJob.
   */
  private val scope = CoroutineScope(ioDispatcher + viewModelJob)

  /**
   * The state stays NoAddresses until getAddresses emits its first result.
   */
  private val mutableAddresses = MutableStateFlow<AddressState>(AddressState.NoAddresses)
  val addresses = mutableAddresses.asStateFlow()

  /**
   * Both flags start false; setDeliveryAddressEnabled changes only isCheckboxEnabled, through
   * copy.
   */
  internal val mutableUiState = MutableStateFlow(AddressListUIState(false, false))
  val uiState = mutableUiState.asStateFlow()

  /**
   * This is Compose state written by the UI; validateDeliveryAddress reads it when it runs.
   */
  val selectedAddress = mutableStateOf<AddressInfo?>(null)

  private val mutableValidationState = MutableLiveData<ModernAddressValidationState>()
  val validationState: LiveData<ModernAddressValidationState> get() = mutableValidationState

  /**
   * The LiveData collects on the IO dispatcher only while it has active observers, and its value
   * is null until the flow first emits.
   */
  val deliveryAddressState =
    checkoutSessionRepository.deliveryAddressStateFlow.asLiveData(ioDispatcher)

  /**
   * Each call starts a new collection. collectLatest drops work on an older emission when a newer
   * one arrives.
   */
  fun getAddresses() {
    scope.launch {
      athleteManagementRepository.getAddresses()
        .collectLatest { result ->
          val state = when (result) {
            is AddressInfoIdentityResult.Ready -> {
              // A null list gives null?.not() = null, which becomes false, and an empty list also
              // gives false, so both map to NoAddresses.
              val hasAddresses = result.addresses?.isEmpty()?.not() ?: false
              if (hasAddresses) {
                AddressState.HasAddresses(result.addresses ?: listOf())
              } else {
                AddressState.NoAddresses
              }
            }

            is AddressInfoIdentityResult.Expired -> {
              val hasAddresses = result.addresses?.isEmpty()?.not() ?: false
              if (hasAddresses) {
                AddressState.HasAddresses(result.addresses ?: listOf())
              } else {
                AddressState.NoAddresses
              }
            }

            else -> AddressState.NoAddresses
          }

          mutableAddresses.value = state
        }
    }
  }

  fun setDeliveryAddressEnabled(enabled: Boolean) {
    mutableUiState.update { state ->
      state.copy(isCheckboxEnabled = enabled)
    }
    // loaded is true only when the order is not a gift, shipping or billing is required, and
    // enabled is true. For example, isGifting=false, shipping required and enabled=true give true;
    // isGifting=true gives false whatever the other values are.
    checkoutSessionRepository.loaded =
      !checkoutSessionUtil.isGifting
        && (checkoutSessionUtil.isShippingRequired || checkoutSessionUtil.isBillingRequired)
        && enabled
  }

  fun validateDeliveryAddress(addressType: AddressType, checked: Boolean) {
    scope.launch {

      var isDefault = false
      // Only the two delivery-information states carry isDefault. A null value or any other state
      // leaves it false.
      when (val state = deliveryAddressState.value) {
        is DeliveryAddressState.FullDeliveryInformation -> {
          isDefault = state.isDefault
        }

        is DeliveryAddressState.PartialDeliveryInformation -> {
          isDefault = state.isDefault
        }

        else -> {}
      }

      // The flag is true only for an unchecked box on a default address. For example,
      // checked=false with isDefault=true gives true, and checked=true always gives false. With no
      // selected address, nothing is posted.
      selectedAddress.value?.let { address ->
        val validationState = addressValidationUtil.verifyAddressWithFlag(
          type = addressType,
          firstName = address.firstName,
          lastName = address.lastName,
          country = address.country,
          address2 = address.addressLine2,
          address1 = address.addressLine1,
          zipCode = address.zipCode,
          flag = !checked && isDefault
        )

        // postValue is needed because this runs in an IO coroutine.
        mutableValidationState.postValue(validationState)
      }
    }
  }
}
