/*
 * Shows a bottom sheet where the user enters a billing address and contact details for a draw
 * entry, then submits them through DrawEntryBillingAddressViewModel. On view creation it asks the
 * view model for saved info and pre-fills both widgets when an address exists. Two validity flags,
 * fed by the address and contact widgets, decide together whether Continue is enabled. A submit
 * disables Continue and shows progress until the address result event resets it. A bottom spacer
 * grows or hides as the widgets report keypad changes, so the focused field can scroll into view.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.observeEvent
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.viewmodel.SuggestedAddressUsageScope
import com.landelin.reusuableui.widget.ContactInfoWidgetState
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentDrawEntryBillingAddressBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.DrawEntryBillingAddressResult
import com.landelin.shop.pdp.viewmodel.DrawEntryBillingAddressViewModel
import com.landelin.shop.pdp.viewmodel.DrawEntrySavedBillingAddressInfoResult
import javax.inject.Inject

class DrawEntryBillingAddressBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, so each binding!! access assumes
     * the view exists.
     */
    private var binding: FragmentDrawEntryBillingAddressBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * Lazy, so the factory is first read in onViewCreated, after onAttach has injected it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DrawEntryBillingAddressViewModel::class.java]
    }

    /**
     * Each flag starts false and is updated by its own widget callback, which then combines it
     * with the other flag.
     */
    private var addressValid = false
    private var contactValid = false

    override fun getTheme(): Int {
        return R.style.BottomSheetStyle
    }

    /**
     * Injection runs here so both injected fields are set before the view model or monitor is
     * used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        //Inflate the bottom sheet fragment.
        binding = FragmentDrawEntryBillingAddressBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; a scroll runnable that is still pending sees null through
        // its safe calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        performanceMonitor.trackScreen(
            DrawEntryBillingAddressBottomSheetFragment::class.simpleName.orEmpty(),
            "Billing Address Reservations"
        )

        binding!!.continueButton.setButtonWidgetText(
            getString(R.string.button_continue),
        )
        // Stays disabled until both widgets report valid input.
        binding!!.continueButton.isEnabled = false

        binding!!.addressWidget.setSuggestedAddressUsageScope(SuggestedAddressUsageScope.Reservation)

        viewModel.getBillingAddressInfo()
        viewModel.savedAddress.observeEvent(viewLifecycleOwner) { savedAddressDataResult ->
            when (savedAddressDataResult) {
                is DrawEntrySavedBillingAddressInfoResult.HaveAddressDrawEntry -> {
                    // Only HaveAddressDrawEntry pre-fills the widgets; any other result leaves
                    // them as they are.
                    binding!!.addressWidget.setAddressInfo(savedAddressDataResult.address.mapDeliveryAddressModel())
                    binding!!.contactWidget.setContactInformation(savedAddressDataResult.address.mapContactInformationModel())
                }

                else -> {
                }
            }
        }

        viewModel.addressResult.observeEvent(viewLifecycleOwner) { addressResult ->
            when (addressResult) {
                is DrawEntryBillingAddressResult.AddressVerificationFailed -> {
                    // Every handled outcome re-enables Continue so the user can submit again.
                    resetContinueButton()
                    CustomAlertDialog.showSingleButtonDialog(
                        requireContext(),
                        addressResult.avsFailedAddress
                    )
                }

                is DrawEntryBillingAddressResult.AddressSubmissionSuccess -> {
                    resetContinueButton()
                    // Pops back to the draw entry sheet and keeps that destination, because
                    // inclusive is false; this sheet and anything above it are removed.
                    findNavController().popBackStack(R.id.draw_entry_bottom_sheet_fragment, false)
                }

                is DrawEntryBillingAddressResult.AddressSubmissionFailed -> {
                    resetContinueButton()
                    CustomAlertDialog.showMessageDialogWithDefaults(
                        requireContext(),
                        addressResult.actionLabel,
                        addressResult.message,
                        addressResult.title
                    )
                }

                else -> {
                }
            }
        }

        fun updateBottomSpacer(willDisplayKeypad: Boolean, keypadSpaceHeight: Int) {
            val difference = 30
            if (willDisplayKeypad) {
                binding!!.bottomSpacer.layoutParams?.apply {
                    // For example, keypadSpaceHeight 2 gives 2 * 48 + 21 * 30 = 726; with 0 the
                    // height is still 630.
                    height = keypadSpaceHeight * 48 + 21 * difference
                }
                // INVISIBLE keeps the spacer's space in the layout, while GONE removes it.
                binding!!.bottomSpacer.visibility = View.INVISIBLE
                // The contact widget always passes 0, so its focus enlarges the spacer but never
                // scrolls.
                if (keypadSpaceHeight > 0) {
                    // Posting defers the scroll until the new spacer height is laid out; it then
                    // scrolls to the bottom of the scroll view's first child.
                    binding!!.scrollView.post {
                        binding?.scrollView?.scrollTo(0, binding?.scrollView?.getChildAt(0)?.bottom ?: 0)
                    }
                }
            } else {
                hideBottomSpacer()
            }
        }

        binding!!.addressWidget.setUpdateBottomSpacerView { willDisplayKeypad, keypadSpaceHeight ->
            updateBottomSpacer(willDisplayKeypad, keypadSpaceHeight)
        }
        binding!!.addressWidget.setRemoveKeyboardSpace(::hideBottomSpacer)
        binding!!.addressWidget.setOnKeyListener {
            binding!!.bottomSpacer.visibility = View.GONE
        }

        // Contact focus changes reuse updateBottomSpacer with no keypad height, and its validity
        // changes drive Continue.
        binding!!.contactWidget.setWidgetStateHandler { state ->
            when (state) {
                is ContactInfoWidgetState.UpdateBottomSpacerView -> updateBottomSpacer(state.isFocused, 0)
                is ContactInfoWidgetState.RemoveKeypadSpace -> hideBottomSpacer()
                is ContactInfoWidgetState.OnSetKeyListener -> binding!!.bottomSpacer.visibility = View.GONE
                is ContactInfoWidgetState.OnContactInputInvalid -> {
                    contactValid = false
                    // Invalid contact input disables Continue whatever the address state is.
                    binding!!.continueButton.isEnabled = false
                }
                is ContactInfoWidgetState.OnContactInputValid -> {
                    contactValid = true
                    // Valid contact input enables Continue only if the address is also valid.
                    binding!!.continueButton.isEnabled = addressValid
                }
                else -> {
                }
            }
        }

        // Both secondary buttons only navigate up and submit nothing.
        binding!!.buttonTwo.setOnClickListener {
            findNavController().navigateUp()
        }

        binding!!.buttonOne.setOnClickListener {
            findNavController().navigateUp()
        }

        binding!!.continueButton.setOnClickListener {
            // Disabling before the call blocks a repeat submit while the request runs;
            // resetContinueButton undoes this when a result arrives.
            binding!!.continueButton.isEnabled = false
            binding!!.continueButton.showProgress()

            viewModel.handleFormSubmit(
                binding!!.addressWidget.addressInfo,
                binding!!.contactWidget.contactInformation
            )
        }

        binding!!.addressWidget.setOnAddressInputValidation { isValid ->
            addressValid = isValid
            // Mirrors the contact handler, so Continue needs both flags to be true.
            binding!!.continueButton.isEnabled = addressValid && contactValid
        }
    }

    private fun hideBottomSpacer(){
        binding!!.bottomSpacer.visibility = View.GONE
    }

    /**
     * Enables Continue without checking the validity flags and swaps the progress state for the
     * Continue label.
     */
    private fun resetContinueButton() {
        binding!!.continueButton.isEnabled = true
        binding!!.continueButton.hideProgress(getString(R.string.button_continue))
    }
}
