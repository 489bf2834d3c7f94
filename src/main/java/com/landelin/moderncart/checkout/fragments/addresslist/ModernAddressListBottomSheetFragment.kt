/*
 * Shows the shopper's saved addresses in a bottom sheet, lets them pick, add or edit one, and
 * validates the chosen address before checkout moves on. Dependencies are injected in onAttach,
 * and the view model is built lazily from the injected factory. onViewCreated sets up two Compose
 * views: a continue button driven by the local buttonState flow, and an address list driven by
 * view model flows. It also observes the validation and delivery-address LiveData. Results reach
 * the surrounding checkout flow only through checkoutSessionRepository's addressEntryState and
 * item count, set just before each navigation.
 */
package com.landelin.moderncart.checkout.fragments.addresslist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.cart.checkout.fragments.addresslist.AddressListScreen
import com.landelin.cart.checkout.fragments.addresslist.AddressListScreenEvent
import com.landelin.cart.databinding.BottomSheetAddressesListBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateTo
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.moderncart.checkout.utils.ModernAddressValidationState
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.moderncart.checkout.viewmodel.ModernAddressListBottomSheetViewModel
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.checkout.model.domain.AddressEntryState
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonUiState
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonWidget
import com.landelin.reusuableui.dialog.AvsAlertDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ModernAddressListBottomSheetFragment : BaseBottomSheetFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView, so every binding!! use is valid only between
   * those two calls.
   */
  private var binding: BottomSheetAddressesListBinding? = null

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  @Inject
  lateinit var performanceMonitor: ApplicationPerformanceMonitor

  @Inject
  lateinit var resourceProvider: ResourceProvider

  @Inject
  lateinit var checkoutSessionRepository: ModernCheckoutSessionRepository

  @Inject
  lateinit var checkoutSessionUtil: ModernCheckoutSessionUtilImp

  /**
   * Holds the continue button's state. Every change goes through updateButtonState, which rewrites
   * text, enabled and loading together.
   */
  private val buttonState = MutableStateFlow(ProgressIndicatorButtonUiState())

  /**
   * Lazy, so viewModelFactory is first read after onAttach has injected it. An earlier access
   * would hit an uninitialized lateinit property.
   */
  private val viewModel: ModernAddressListBottomSheetViewModel by lazy {
    ViewModelProvider(
      this,
      viewModelFactory
    )[ModernAddressListBottomSheetViewModel::class.java]
  }

  override fun onAttach(context: Context) {
    // The application class must implement CartComponentProvider, or this cast throws
    // ClassCastException before any injected field is set.
    super.onAttach(context)
    (requireActivity().application as CartComponentProvider)
      .getCartComponent()
      .inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Applied in onCreate so the theme overlay is in place before the dialog is built.
    setStyle(STYLE_NORMAL, R.style.ThemeOverlay_App_BottomSheetDialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = BottomSheetAddressesListBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    performanceMonitor.setSessionLabel(
      ModernAddressListBottomSheetFragment::class.simpleName.orEmpty(),
      "Address List BottomSheet"
    )

    binding!!.closeButton.setOnClickListener {
      dismissAllowingStateLoss()
    }

    // Shows a loading state, pops the parent's back stack and marks the entry state as
    // AddNewAddress before navigating, so the add-address sheet reads the new state.
    binding!!.addAddressButton.setOnClickListener {
      updateButtonState(
        text = resourceProvider.getString(R.string.continue_text),
        isButtonEnabled = false,
        isLoading = true
      )
      requireParentFragment().findNavController().navigateUp()
      checkoutSessionRepository.addressEntryState =
        AddressEntryState.AddNewAddress
      navigateTo(ActionOnlyNavDirections(R.id.addAddressBottomSheetFragment))
    }

    // Resets the session item count each time the list view is created; later branches set 2, 3 or
    // 4.
    checkoutSessionRepository.setItemCount(0)

    // The same-address checkbox is usable only when not gifting and shipping or billing is
    // required. For example, gifting with shipping required leaves it disabled.
    viewModel.mutableUiState.update {
      it.copy(
        isCheckboxContainerEnabled = !viewModel.checkoutSessionUtil.isGifting &&
            (viewModel.checkoutSessionUtil.isShippingRequired || viewModel.checkoutSessionUtil.isBillingRequired)
      )
    }
    // Delivery address input stays disabled while a repository address update is still in
    // progress.
    viewModel.setDeliveryAddressEnabled(
      enabled = !checkoutSessionRepository.addressUpdateInProgressFlow.value
    )

    binding!!.titleTextView.text = viewModel.resourceProvider.getString(
      if (viewModel.checkoutSessionUtil.isGifting)
        R.string.gifting_address_list_title
      else
        R.string.address_list_title
    )
    // Starts disabled; only OnAddressSelected or an unverified AVS result turns it on.
    updateButtonState(
      text = getString(R.string.continue_text),
      isButtonEnabled = false,
      isLoading = false
    )
    binding!!.continueButtonComposeView.setContent {

      ProgressIndicatorButtonWidget(
        state = buttonState.collectAsStateWithLifecycle().value,
        onClick = {
          if (buttonState.value.isButtonEnabled) {
            val isCheckboxEnabled = viewModel.mutableUiState.value.isCheckboxEnabled
            val text = if (isCheckboxEnabled)
              R.string.billing_address_loading_text
            else
              R.string.address_loading_text

            updateButtonState(
              text = getString(text),
              isButtonEnabled = false,
              isLoading = true
            )

            // True only when the checkbox container is enabled and the box is checked. That case
            // validates SHIPPING_BILLING with checked=true; every other case validates SHIPPING
            // with checked=false.
            val isRestricted =
              viewModel.mutableUiState.value.isCheckboxContainerEnabled && isCheckboxEnabled
            viewModel.validateDeliveryAddress(
              addressType = when (isRestricted) {
                true -> AddressType.SHIPPING_BILLING
                false -> AddressType.SHIPPING
              },
              checked = isRestricted
            )
            viewModel.analyticsManager.trackEvent("abic_shipping_address")
          }
        }
      )
    }

    binding!!.addressListComposeView.setContent {
      val addressState = viewModel.addresses.collectAsStateWithLifecycle().value
      AddressListScreen(
        addressListState = addressState,
        uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
        onEvent = { event ->
          when (event) {
            // Unlike the header add button, this pops this fragment's own nav controller before
            // opening the add-address sheet.
            AddressListScreenEvent.OnAddNewAddress -> {
              findNavController().navigateUp()
              checkoutSessionRepository.addressEntryState =
                AddressEntryState.AddNewAddress
              navigateTo(ActionOnlyNavDirections(R.id.addAddressBottomSheetFragment))
            }

            is AddressListScreenEvent.OnAddressSelected -> {
              checkoutSessionRepository.addressEntryState =
                AddressEntryState.SelectOrEditAddress(event.address)
              // Stores the selection in the view model, where validation reads it, then enables
              // continue with the default text.
              viewModel.selectedAddress.value = event.address
              updateButtonState(
                text = getString(R.string.continue_text),
                isButtonEnabled = true,
                isLoading = false
              )
            }

            is AddressListScreenEvent.OnEditAddress -> {
              checkoutSessionRepository.addressEntryState =
                AddressEntryState.SelectOrEditAddress(event.address)
              // Count 3 is also what cancelling the AVS dialog sets, so editing and rejecting an
              // unverified address return to the parent the same way.
              checkoutSessionRepository.setItemCount(3)
              requireParentFragment().findNavController().navigateUp()
            }

            is AddressListScreenEvent.OnSameAddressCheck -> {
              viewModel.setDeliveryAddressEnabled(
                enabled = !event.enabled
              )
            }

            else -> {}
          }
        }
      )
    }

    // Fetched after both Compose views are set, so results flow straight into the address list.
    viewModel.getAddresses()
    viewModel.validationState.observe(viewLifecycleOwner) { state ->
      when (state) {
        is ModernAddressValidationState.AvsUnVerified -> {
          // Re-enables the button with the unverified text so the shopper can continue again. A
          // null address formats as an empty zip code and no lines.
          updateButtonState(
            text = getString(R.string.avs_unverified_loading_text),
            isButtonEnabled = true,
            isLoading = false
          )
          AvsAlertDialog(
            context = requireActivity(),
            message = checkoutSessionUtil.formatAvsAddress(
              zipCode = state.address?.zipCode ?: "",
              addressLines = state.address?.addressLines.orEmpty()
            ),
            onCancel = {
              checkoutSessionRepository.setItemCount(3)
              requireParentFragment().findNavController().navigateUp()
            }
          ).apply { show() }
        }

        is ModernAddressValidationState.AvsVerified -> {
          // Closes the sheet, then records count 2 when the checkbox container is enabled and
          // unchecked, and 4 otherwise. For example, container enabled and checked gives 4.
          findNavController().navigateUp()
          val isShippingAndBilling =
            viewModel.mutableUiState.value.isCheckboxContainerEnabled &&
                !viewModel.mutableUiState.value.isCheckboxEnabled
          if (isShippingAndBilling) {
            checkoutSessionRepository.setItemCount(2)
          } else
            checkoutSessionRepository.setItemCount(4)
        }

        else -> {}
      }
    }

    // Full and partial delivery information both re-derive the enabled flag from the in-progress
    // flow; other states leave it unchanged.
    viewModel.deliveryAddressState.observe(viewLifecycleOwner) { state ->
      when (state) {
        is DeliveryAddressState.FullDeliveryInformation -> {
          viewModel.setDeliveryAddressEnabled(
            enabled = !checkoutSessionRepository.addressUpdateInProgressFlow.value
          )
        }

        is DeliveryAddressState.PartialDeliveryInformation -> {
          viewModel.setDeliveryAddressEnabled(
            enabled = !checkoutSessionRepository.addressUpdateInProgressFlow.value
          )
        }

        else -> {}
      }
    }
  }

  private fun updateButtonState(
    text: String,
    isButtonEnabled: Boolean,
    isLoading: Boolean
  ) {
    // An atomic copy keeps the state's other fields and always sets isClickable to true, so
    // visible blocking depends on isButtonEnabled and the onClick guard.
    buttonState.update {
      it.copy(
        isLoading = isLoading,
        isButtonEnabled = isButtonEnabled,
        text = text,
        isClickable = true
      )
    }
  }

}
