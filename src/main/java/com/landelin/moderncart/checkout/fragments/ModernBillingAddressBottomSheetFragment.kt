/*
 * Shows a checkout bottom sheet where the user enters or confirms a billing address and submits it
 * for verification. Dependencies are injected in onAttach, and onViewCreated then wires the
 * address input view, the view model's billingState and validationState LiveData, and a Compose
 * apply button. Listeners and observers all write one shared MutableStateFlow of button state,
 * which the button reads. Input validity enables the button, a click sets loading and asks the
 * view model to validate, and the validation result resets the button and either shows an AVS
 * alert or closes the sheet.
 */
package com.landelin.moderncart.checkout.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.moderncart.databinding.BottomSheetModernAddressBinding as BottomSheetBillingAddressBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.dpToPx
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.moderncart.checkout.utils.ModernAddressValidationState
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.moderncart.checkout.viewmodel.ModernAddressViewModel
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonUiState
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonWidget
import com.landelin.reusuableui.dialog.AvsAlertDialog
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.viewmodel.SuggestedAddressUsageScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ModernBillingAddressBottomSheetFragment : BaseBottomSheetFragment() {

  /**
   * Lazy, so the factory injected in onAttach is set before the first access, which happens in
   * onViewCreated.
   */
  private val billingAddressViewModel: ModernAddressViewModel by lazy {
    ViewModelProvider(this, viewModelFactory)[ModernAddressViewModel::class.java]
  }

  @Inject
  lateinit var performanceMonitor: ApplicationPerformanceMonitor

  @Inject
  lateinit var checkoutSessionRepository: ModernCheckoutSessionRepository

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  @Inject
  lateinit var checkoutSessionUtil: ModernCheckoutSessionUtilImp

  private var _binding: BottomSheetBillingAddressBinding? = null

  /**
   * Valid only between onCreateView and onDestroyView, because outside that window _binding is
   * null and the !! throws.
   */
  private val binding get() = _binding!!

  /**
   * Holds the apply button's loading, enabled, text and clickable flags.
   */
  private val uiState = MutableStateFlow(ProgressIndicatorButtonUiState())

  override fun onAttach(context: Context) {
    // Injection runs here so every lateinit field is set before onCreateDialog or any view
    // callback reads it.
    super.onAttach(context)
    ((requireActivity().application as CartComponentProvider)).getCartComponent().inject(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Back navigates only on ACTION_UP, so one press calls navigateUp once. Returning false lets
    // every other key event pass through.
    dialog.setOnKeyListener { _, keyCode, event ->
      if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
        findNavController().navigateUp()
        true
      } else {
        false
      }
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = BottomSheetBillingAddressBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view references once the view is destroyed, while the fragment itself may still be
    // alive.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    performanceMonitor.trackScreen(
      ModernBillingAddressBottomSheetFragment::class.simpleName ?: "",
      "Checkout Billing Address BottomSheet"
    )
    // The item count is 0 while the sheet is open and is set to 4 only in the AvsVerified branch
    // below.
    checkoutSessionRepository.setItemCount(0)
    // The button starts disabled with the address title and stays that way until the input view
    // reports valid input.
    uiState.update {
      it.copy(
        isLoading = false,
        isButtonEnabled = false,
        text = billingAddressViewModel.getAddressTitle(),
        isClickable = true
      )
    }

    binding.ivCloseBottomsheet.setOnClickListener {
      findNavController().navigateUp()
    }

    binding.tvCancel.setOnClickListener {
      findNavController().navigateUp()
    }
    // Invalid input disables the button and swaps its label to the status_update string.
    binding.addressInputCompositeView.setOnAddressInputValidation { isValid ->
      val text =
        if (isValid) billingAddressViewModel.getAddressTitle() else getString(R.string.status_update)
      uiState.update {
        it.copy(
          isLoading = false,
          isButtonEnabled = isValid,
          text = text,
          isClickable = true
        )
      }
    }

    // Full and partial billing info both prefill the form. Any other state fills only the cart
    // zip, and only when billing is required.
    billingAddressViewModel.billingState.observe(viewLifecycleOwner) {
      when (it) {
        is BillingAddressState.FullBillingInformation ->
          bindBillingAddress(it.billingAddress)
        is BillingAddressState.PartialBillingInformation ->
          bindBillingAddress(it.billingAddress)
        else -> {
          if (checkoutSessionUtil.isBillingRequired) {
            binding.addressInputCompositeView.zipCodeInfo = billingAddressViewModel.getCartZipcode()
            setZipCodeLocked(false)
          }
        }
      }
    }

    // Every validation result re-enables the button with the title first, so the loading state set
    // on click ends whatever the outcome.
    billingAddressViewModel.validationState.observe(viewLifecycleOwner) { validationState ->
      val text = billingAddressViewModel.getAddressTitle()
      uiState.update {
        it.copy(
          isLoading = false,
          isButtonEnabled = true,
          text = text,
          isClickable = true
        )
      }
      when (validationState) {
        is ModernAddressValidationState.AvsUnVerified -> {
          // A null address is formatted with an empty zip and an empty line list.
          AvsAlertDialog(
            requireActivity(), checkoutSessionUtil.formatAvsAddress(
              validationState.address?.zipCode ?: "",
              validationState.address?.addressLines ?: emptyList()
            ),
            null
          ).show()
        }
        is ModernAddressValidationState.AvsVerified -> {
          findNavController().navigateUp()
          checkoutSessionRepository.setItemCount(4)
        }
        else -> {}
      }
    }

    // The spacer height is the screen height over the multiplier plus dpToPx of (height × 48 +
    // 80). For example, 2400 px / 4 = 600 plus dpToPx(176) when the height is 2. Integer division
    // drops the remainder. INVISIBLE keeps the space in the layout without drawing it.
    binding.addressInputCompositeView.setUpdateBottomSpacerView { isSpaceNeeded, bottomValidationScreenMultiplier, bottomValidationHeight ->
      if (isSpaceNeeded) {
        val layoutParams = binding.spaceView.layoutParams
        // The system display metrics give the full device height, not the height of this sheet.
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val space =
          screenHeight / bottomValidationScreenMultiplier + (bottomValidationHeight * 48 + 80).dpToPx(
            requireContext()
          )
        layoutParams.height = space
        binding.spaceView.visibility = View.INVISIBLE
      } else {
        binding.spaceView.visibility = View.GONE
      }
    }

    // Hiding the keyboard or a key event collapses the spacer with GONE, so it takes no layout
    // space.
    binding.addressInputCompositeView.setRemoveKeyboardSpace {
      binding.spaceView.visibility = View.GONE
    }

    binding.addressInputCompositeView.setOnKeyListener {
      binding.spaceView.visibility = View.GONE
    }

    binding.addressInputCompositeView.registerLifecycleOwner()
    binding.addressInputCompositeView.setSuggestedAddressUsageScope(SuggestedAddressUsageScope.Checkout)

    binding.applyButton.setContent {
      // The state is collected with lifecycle awareness, so the button recomposes on each uiState
      // update only while the view is at least started.
      ProgressIndicatorButtonWidget(state = uiState.collectAsStateWithLifecycle().value, onClick = {
        if (uiState.value.isButtonEnabled) {
          val text = getString(R.string.wait)
          // Loading also disables the button, which blocks repeat submits until validationState
          // resets it.
          uiState.update {
            it.copy(
              isLoading = true,
              isButtonEnabled = false,
              text = text,
              isClickable = true
            )
          }
          billingAddressViewModel.validateBillingAddress(binding.addressInputCompositeView.addressInfo)
        } else {
          binding.addressInputCompositeView.validateInputs()
          // takeIf drops null and empty messages, so only a real error is tracked as SiteError.
          val error = binding.addressInputCompositeView.errorMessage.takeIf { it.isNullOrEmpty().not() }
          error?.let {
            billingAddressViewModel.analyticsManager.trackEvent("SiteError", hashMapOf("ErrorMessage" to it))
          }
        }
      })
    }

    // The header's own text is inserted into the bottomsheet_title format to build its
    // accessibility description.
    if (ADAUtils.isAccessibilityEnabled(context)) {
      binding.addBillingAddressTv.let {
        context?.let { contextS ->
          ADAUtils.setAccessibilityDescription(
            it,
            String.format(contextS.getString(R.string.bottomsheet_title), it.text)
          )
        }
      }
    }
  }

  /**
   * The locked argument is passed straight to setZipCodeEditable, and zipLockedMessage shows
   * exactly when locked is false.
   */
  private fun setZipCodeLocked(locked: Boolean) {
    binding.zipLockedMessage.visibility = when (!locked) {
      true -> View.VISIBLE
      false -> View.GONE
    }
    binding.addressInputCompositeView.setZipCodeEditable(locked)
  }

  /**
   * When billing is required and the delivery box is checked, the cart zip is compared with the
   * model zip up to the first hyphen. For example, cart "12345" and model "12345-6789" match, so
   * the cart zip is used and setZipCodeLocked(false) runs. Every other case keeps the model zip
   * and calls setZipCodeLocked(true).
   */
  private fun bindBillingAddress(model: BillingAddressModel) {
    binding.deliveryAddressCb.isChecked = model.isDeliveryAddress
    val zipCode =
      if (checkoutSessionUtil.isBillingRequired && binding.deliveryAddressCb.isChecked) {
        if (billingAddressViewModel.getCartZipcode() == model.zipCode.split("-").firstOrNull()) {
          billingAddressViewModel.getCartZipcode().also {
            setZipCodeLocked(!binding.deliveryAddressCb.isChecked)
          }
        } else {
          model.zipCode.also {
            setZipCodeLocked(true)
          }
        }
      } else {
        model.zipCode.also {
          setZipCodeLocked(true)
        }
      }
    // The chosen zip overrides the zip in the mapped address model before it fills the input view.
    binding.addressInputCompositeView.setAddressInfo(model.mapDeliveryAddressModel().copy(zipCode = zipCode))
  }
}
