/*
 * Collects a shipping address and contact details for a draw entry in a bottom sheet, then hands
 * them to the view model to save. The form is prefilled from the navigation arguments or from the
 * view model's saved address. The flow starts in onAttach, which injects the dependencies.
 * onViewCreated then chooses pickup or ship-to-home labels, prefills the form, and observes
 * view-model results to show dialogs or navigate. Two private validity flags, updated by widget
 * callbacks, decide when the continue button is enabled. A bottom spacer is resized while the
 * keyboard is open so the focused fields can scroll above it.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.extensions.observeEvent
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.viewmodel.SuggestedAddressUsageScope
import com.landelin.reusuableui.widget.ContactInfoWidgetState
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentDrawEntryShippingAddressBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.DrawEntryShippingAddressResult
import com.landelin.shop.pdp.viewmodel.DrawEntryShippingAddressViewModel
import com.landelin.shop.pdp.viewmodel.SavedShippingAddressInfoResult
import com.landelin.shop.pdp.viewmodel.StoreReservationUIState

class DrawEntryShippingAddressBottomSheetFragment: BaseBottomSheetFragment() {
    private val navArgs by navArgs<DrawEntryShippingAddressBottomSheetFragmentArgs>()
    /**
     * Lazy, so the provider is built on first access, which is after onAttach has injected
     * viewModelFactory; reading it earlier would hit an uninitialized lateinit.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DrawEntryShippingAddressViewModel::class.java]
    }
    /**
     * The three lateinit fields are set only by the inject call in onAttach, and reading any of
     * them before that throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    lateinit var analyticsManager: AnalyticsManager
    /**
     * Non-null only between onCreateView and onDestroyView, so each binding!! in this class
     * assumes the view currently exists.
     */
    private var binding: FragmentDrawEntryShippingAddressBinding? = null

    override fun getTheme(): Int = R.style.BottomSheetStyle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDrawEntryShippingAddressBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tag = DrawEntryShippingAddressBottomSheetFragment::class.simpleName
        // simpleName is nullable in Kotlin, so orEmpty gives the trace a non-null tag.
        performanceMonitor.startTrace(tag.orEmpty(), "Shipping Address Reservations")
        analyticsManager.trackEvent("draw_entry_sheet_billingShipping_enter")
        binding!!.continueButton.setButtonWidgetText(getString(R.string.mcartB_contact_continue))
        // Starts disabled; it turns on only once the validation callbacks below report valid
        // input.
        binding!!.continueButton.setEnabled(false)
        binding!!.sameAsBillingAddressCheckbox.setChecked(true)
        binding!!.addressInfoWidget.setSuggestedAddressUsageScope(SuggestedAddressUsageScope.Reservation)

        val resourceProvider = viewModel.resourceProvider
        // The repository's pickup flag picks the title and disclaimer strings. Pickup shows
        // billing wording, and ship-to-home shows shipping wording.
        val uiState: StoreReservationUIState = if (viewModel.reservationRepository.isPickUpInStore()) {
            StoreReservationUIState.PickUpInStoreReservation(
                resourceProvider.getString(R.string.billing_information),
                resourceProvider.getString(R.string.draw_entry_pickup_disclaimer)
            )
        } else {
            StoreReservationUIState.ShipToHome(
                resourceProvider.getString(R.string.shipping_information),
                resourceProvider.getString(R.string.draw_entry_ship_to_home_disclaimer)
            )
        }

        when (uiState) {
            is StoreReservationUIState.PickUpInStoreReservation -> {
                // The same-as-billing row is hidden for pickup and shown for ship-to-home.
                binding!!.sameAsBillingAddress.setVisibility(View.GONE)
                binding!!.shippingInformationTitle.text = uiState.shippingInformationTitle
                binding!!.disclaimerText.text = uiState.disclaimer
            }
            is StoreReservationUIState.ShipToHome -> {
                binding!!.sameAsBillingAddress.setVisibility(View.VISIBLE)
                binding!!.shippingInformationTitle.text = uiState.shippingInformationTitle
                binding!!.disclaimerText.text = uiState.disclaimer
            }
        }

        // A new address starts with an empty form. Otherwise an address passed in the arguments
        // wins, and only if none is passed is the view model's saved address used.
        if (!navArgs.isAddingNewAddress) {
            val addressInfo = navArgs.address
            if (addressInfo != null) {
                binding!!.sameAsBillingAddressCheckbox.isChecked = navArgs.isSameAsBillingAddress
                binding!!.addressInfoWidget.setAddressInfo(addressInfo.mapDeliveryAddressModel())
                binding!!.contactInfoWidget.setContactInformation(addressInfo.mapContactInformationModel())
            } else {
                // Collects only while the view is at least RESUMED. Results other than HaveAddress
                // are ignored and leave the form blank. A null deliveryAddress passes null to both
                // widgets.
                viewModel.savedShippingAddressInfo.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) { result ->
                    if(result is SavedShippingAddressInfoResult.HaveAddress) {
                        binding!!.sameAsBillingAddressCheckbox.isChecked = result.isSameAsBillingAddress
                        binding!!.addressInfoWidget.setAddressInfo(result.deliveryAddress?.mapDeliveryAddressModel())
                        binding!!.contactInfoWidget.setContactInformation(result.deliveryAddress?.mapContactInformationModel())
                    }
                }
            }
        }

        // Seeds the view model with the argument's same-as-billing value. Later results and
        // updateContinueButton read sameAddressForBilling to choose between labels and navigation
        // targets.
        val isSameAsBillingAddress = navArgs.isSameAsBillingAddress
        viewModel.sameAddressForBillingEvent.value =
            EventWrapper(DrawEntryShippingAddressResult.IsSameAsDrawEntryBillingAddress(isSameAsBillingAddress))
        viewModel.sameAddressForBilling = isSameAsBillingAddress

        // Each event is handled once. Every submission result re-enables the continue button
        // through updateContinueButton before showing a dialog or navigating.
        viewModel.exposedEvents.observeEvent(viewLifecycleOwner) { result ->
            when (result) {
                is DrawEntryShippingAddressResult.IsSameAsDrawEntryBillingAddress -> {
                    if(result.isSameAsBillingAddress) {
                        binding!!.continueButton.setButtonWidgetText(getString(R.string.mcartB_contact_continue))
                        binding!!.sameAsBillingAddressCheckbox.setChecked(true)
                    } else {
                        binding!!.continueButton.setButtonWidgetText(getString(R.string.draw_entry_continue_to_billing))
                        binding!!.sameAsBillingAddressCheckbox.setChecked(false)
                    }
                }
                is DrawEntryShippingAddressResult.AddressVerificationFailed -> {
                    updateContinueButton()
                    CustomAlertDialog.showSingleButtonDialog(
                        requireContext(),
                        result.avsFailedAddress
                    )
                }
                is DrawEntryShippingAddressResult.AddressSubmissionSuccess -> {
                    updateContinueButton()
                    // On success, a shared billing address closes this sheet by navigating up.
                    // Otherwise it moves to the billing address sheet so billing details can be
                    // entered separately.
                    when (viewModel.sameAddressForBilling) {
                        true -> NavHostFragment.findNavController(this)
                            .navigateUp()
                        false -> navigateSafely(
                            ActionOnlyNavDirections(R.id.action_drawEntryShippingAddressBottomSheetFragment_to_drawEntryBillingAddressBottomSheetFragment)
                        )
                    }
                }
                is DrawEntryShippingAddressResult.AddressSubmissionFailed -> {
                    updateContinueButton()
                    CustomAlertDialog.showMessageDialogWithDefaults(
                        requireContext(),
                        result.actionLabel,
                        result.message,
                        result.title
                    )
                }
            }
        }


        // When the keyboard opens, the spacer grows. The scroll is posted so it runs after layout
        // has applied the new spacer height.
        binding!!.addressInfoWidget.setUpdateBottomSpacerView(bottomSpacer = { imOpen, newKeypadSize ->
            updateAddressLayout(imOpen, newKeypadSize)
            if (newKeypadSize > 0)
                binding!!.scrollView.post {
                    // Safe calls are used because the view may be destroyed before the posted
                    // runnable runs.
                    binding?.scrollView?.fullScroll(View.FOCUS_DOWN)
                }
        })

        binding!!.addressInfoWidget.setRemoveKeyboardSpace(keyBoardSpace = {
            hideAddressLayout()
        })

        binding!!.addressInfoWidget.setOnKeyListener(isEnabled = {
            binding!!.bottomSpacer.visibility = View.GONE
        })

        // Focus changes from the contact widget resize the spacer with a keypad size of 0. With
        // the keyboard open and size 0, the height is 550 plus 0, which is 550.
        binding!!.contactInfoWidget.setWidgetStateHandler { it ->
            when(it){
                is ContactInfoWidgetState.UpdateBottomSpacerView -> {
                    updateAddressLayout(it.isFocused, 0)
                }

                is ContactInfoWidgetState.ShowKeyPadSpace -> {
                    updateAddressLayout(it.isFocused, 0)
                }

                is ContactInfoWidgetState.RemoveKeypadSpace -> {
                    hideAddressLayout()
                }
                is ContactInfoWidgetState.OnSetKeyListener -> {
                    binding!!.bottomSpacer.visibility = View.GONE
                }
                is ContactInfoWidgetState.OnContactInputInvalid -> {
                    contactInfoValid = false
                    binding!!.continueButton.isEnabled = false
                }
                is ContactInfoWidgetState.OnContactInputValid -> {
                    contactInfoValid = true
                    // Enables the button only if the latest address validation, stored in
                    // sameAsBillingAddress, also passed.
                    binding!!.continueButton.isEnabled = sameAsBillingAddress
                }
            }
        }


        binding!!.headerIcon.setOnClickListener {
            binding!!.bottomSpacer.visibility = View.GONE
        }


        // Disabling first blocks repeated submissions while the save is in flight. Clearing focus
        // makes both widgets drop focus before their current values are read.
        binding!!.continueButton.setOnClickListener {
            binding!!.continueButton.setEnabled(false)
            binding!!.contactInfoWidget.clearFocus()
            binding!!.addressInfoWidget.clearFocus()
            viewModel.saveShippingAddress(
                addressInfoModel = binding!!.addressInfoWidget.addressInfo,
                contactInformation = binding!!.contactInfoWidget.contactInformation
            )
        }

        binding!!.sameAsBillingAddressCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isSameAddressForBilling(isChecked)
            // Checking the box with valid contact info enables the button. Unchecking it leaves
            // the button's state unchanged.
            if (isChecked && contactInfoValid)
                binding!!.continueButton.isEnabled = true
        }

        // Stores the address validation result in sameAsBillingAddress. The button is enabled only
        // when this and contactInfoValid are both true.
        binding!!.addressInfoWidget.setOnAddressInputValidation(isValidated = { isValid ->
            sameAsBillingAddress = isValid
            //if the user changes something that makes it valid, check to see if contact info updated to valid
            binding!!.continueButton.isEnabled = (isValid && contactInfoValid)
        })

    }

    /**
     * Holds the latest address validation result, not the checkbox state. It starts false, so the
     * button stays disabled until the address widget reports valid input.
     */
    private var sameAsBillingAddress = false
    /**
     * Set by the contact widget's valid and invalid callbacks, and read wherever the continue
     * button is enabled.
     */
    private var contactInfoValid = false

    private fun hideAddressLayout() {
        // GONE removes the spacer from layout entirely, so the content no longer reserves room for
        // the keyboard.
        binding!!.bottomSpacer.visibility = View.GONE
    }




    /**
     * While the keyboard is open, the spacer height is 550 plus 48 per keypad-size unit. For
     * example, a size of 2 gives 550 + 96 = 646. INVISIBLE keeps that space in layout without
     * drawing anything. When the keyboard is closed, the spacer is removed.
     */
    private fun updateAddressLayout(imOpen: Boolean, newKeypadSize: Int) {
        if (imOpen) {
            val defaultPadding = 550
            val addVerticalPadding = 48 * newKeypadSize
            val layoutParams = binding!!.bottomSpacer.layoutParams
            // layoutParams may be null before the view is laid out, and in that case the height is
            // simply not set.
            layoutParams?.height = (defaultPadding + addVerticalPadding)
            binding!!.bottomSpacer.visibility = View.INVISIBLE
        } else
            hideAddressLayout()
    }

    /**
     * Runs after every submission result. It re-enables the button and restores the label that
     * matches where a success would lead: continue when billing is the same, or continue to
     * billing otherwise.
     */
    private fun updateContinueButton() {
        binding!!.continueButton.setEnabled(true)
        if (viewModel.sameAddressForBilling)
            binding!!.continueButton.hideProgressIndicator(getString(R.string.mcartB_contact_continue))
        else
            binding!!.continueButton.hideProgressIndicator(getString(R.string.draw_entry_continue_to_billing))
    }

    companion object

}
