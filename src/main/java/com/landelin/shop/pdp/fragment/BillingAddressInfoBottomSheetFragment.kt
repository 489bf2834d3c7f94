/*
 * Collects a billing address and contact details in a bottom sheet and sends them through
 * BillingAddressViewModel. On view creation it starts loading the saved address, then watches two
 * LiveData streams: saved-address results fill the switch and both widgets, and submission results
 * relabel the button, show dialogs or navigate. The address and contact widgets report validity
 * into two flags, and the continue button is enabled when both are set. Widget focus and key
 * events show or hide a bottom spacer that makes room for the keyboard. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.observeLiveData
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.ContactInfoWidgetState
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentBillingAddressBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.BillingAddressResult
import com.landelin.shop.pdp.viewmodel.BillingAddressViewModel
import com.landelin.shop.pdp.viewmodel.SavedBillingAddressInfoResult
import javax.inject.Inject

class BillingAddressInfoBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Lazy, so the ViewModel is built on first use, after onAttach has injected viewModelFactory;
     * touching it before injection throws because the factory is lateinit.
     */
    internal val viewModel: BillingAddressViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BillingAddressViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun getTheme(): Int {
        return (R.style.ThemeOverlay_ShopPlus_BottomSheetDialog_RoundedOverlay)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((requireActivity().application) as ShopComponentProvider).getShopComponent().inject(this)
    }

    private var _binding: FragmentBillingAddressBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!

    /**
     * Both flags start false, so the button stays disabled until each widget has reported valid
     * input.
     */
    private var isAddressValid = false

    private var isContactValid = false

    // Re-enables the submit button and stops its progress indicator with the matching label
    private fun updateSubmitButtonText() {
        binding.continueButton.isEnabled = true
        // Save when the switch is checked, because success then pops back; Continue otherwise,
        // because success moves on to the shipping address screen.
        if (binding.sameAsBillingSwitch.isChecked) {
            binding.continueButton.hideProgress(getString(R.string.button_save))
        } else {
            binding.continueButton.hideProgress(getString(R.string.button_continue))
        }
    }

    private fun updateBottomSpacer(showSpacer: Boolean) {
        // When showing, the spacer gets a fixed height of 550 pixels (layout params are in pixels)
        // and INVISIBLE, so it takes up room without being drawn.
        if (showSpacer) {
            val params = binding.bottomSpacer.layoutParams
            // With no layout params the height is left alone, but visibility still changes.
            if (params != null) {
                params.height = 550
            }
            binding.bottomSpacer.setVisibility(View.INVISIBLE)
        } else {
            //keyboard space
            hideBottomSpacer()
        }
    }

    private fun hideBottomSpacer() {
        binding.bottomSpacer.setVisibility(View.GONE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBillingAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views past the view lifecycle;
        // the binding getter throws after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty label when the class has no simple name.
        performanceMonitor.setSessionLabel(
            BillingAddressInfoBottomSheetFragment::class.simpleName ?: "",
            "Billing Address Reservations"
        )
        analyticsManager.clearAthleteId("draw_entry_sheet_billingShipping_enter")

        // Starting state: Save label, disabled, switch checked; the three agree with the logic in
        // updateSubmitButtonText.
        with(binding.continueButton) {
            setButtonWidgetText(getString(R.string.button_save))
            isEnabled = false
        }
        with(binding.sameAsBillingSwitch) {
            isChecked = true
        }

        viewModel.loadBillingAddressInfo()

        viewModel.savedAddressStateData.observeLiveData(viewLifecycleOwner) { state ->
            when (state) {
                is SavedBillingAddressInfoResult.HaveAddress -> {
                    with(binding.sameAsBillingSwitch) {
                        // The saved value overrides the default checked state; if it differs and
                        // the listener below is already registered, that listener also fires,
                        // enabling the button and setting its label.
                        isChecked = state.isSameAsBillingAddress
                    }
                    state.address.let { address ->
                        with(binding.addressWidget) {
                            // A null address passes null to both widgets through the safe calls.
                            setAddressInfo(
                                addressInfo = address?.mapDeliveryAddressModel()
                            )
                        }

                        with(binding.contactWidget) {
                            setContactInformation(
                                contactInfo = address?.mapContactInformationModel()
                            )
                        }
                    }
                }

                else -> {
                    // Do Nothing
                }
            }
        }

        viewModel.submissionResultData.observeLiveData(viewLifecycleOwner) { state ->
            when (state) {
                is BillingAddressResult.IsSameAsBillingAddress -> {
                    // Keeps the button label in step with the switch value reported by the
                    // ViewModel.
                    if (state.isSameAsBillingAddress) {
                        binding.continueButton.setButtonWidgetText(getString(R.string.button_save))
                    } else {
                        binding.continueButton.setButtonWidgetText(getString(R.string.button_continue))
                    }
                }

                is BillingAddressResult.AddressVerificationFailed -> {
                    // Each final outcome first re-enables the button and stops its progress, so
                    // the sheet is usable again after the dialog or navigation.
                    updateSubmitButtonText()
                    AlertDialogUtil.showMessageDialog(
                        this@BillingAddressInfoBottomSheetFragment.requireContext(),
                        state.avsFailedAddress
                    )
                }

                is BillingAddressResult.AddressSubmissionSuccess -> {
                    updateSubmitButtonText()
                    // Checked means billing also serves as shipping, so the sheet closes;
                    // unchecked goes on to the shipping address fragment.
                    if (binding.sameAsBillingSwitch.isChecked) {
                        NavHostFragment.findNavController(this).popBackStack()
                    } else {
                        NavHostFragment.findNavController(this).navigate(
                            ActionOnlyNavDirections(R.id.action_billingAddressInfoBottomSheetFragment_to_shippingAddressFragment)
                        )
                    }
                }

                is BillingAddressResult.AddressSubmissionFailed -> {
                    updateSubmitButtonText()
                    AlertDialogUtil.showAlertOptionalTitle(
                        this@BillingAddressInfoBottomSheetFragment.requireContext(),
                        state.actionLabel,
                        state.message,
                        title = state.title
                    )
                }

                else -> {
                    //Do nothing
                }
            }
        }

        // Only the first flag is used; the second callback value is ignored.
        binding.addressWidget.setUpdateBottomSpacerView() { showHide, otherHide ->
            updateBottomSpacer(showHide)
        }

        binding.addressWidget.setRemoveKeyboardSpace {
            hideBottomSpacer()
        }

        // Any key event from the address widget hides the spacer at once.
        binding.addressWidget.setOnKeyListener {
            binding.bottomSpacer.setVisibility(View.GONE)
        }

        binding.contactWidget.setWidgetStateHandler { state ->
            when (state) {
                is ContactInfoWidgetState.RemoveKeypadSpace -> {
                    hideBottomSpacer()
                }

                is ContactInfoWidgetState.OnSetKeyListener -> {
                    binding.bottomSpacer.setVisibility(View.GONE)
                }

                is ContactInfoWidgetState.UpdateBottomSpacerView -> {
                    updateBottomSpacer(state.isFocused)
                }

                is ContactInfoWidgetState.OnContactInputInvalid -> {
                    // Invalid contact input disables the button whatever the address state is.
                    isContactValid = false
                    binding.continueButton.isEnabled = false
                }

                is ContactInfoWidgetState.OnContactInputValid -> {
                    isContactValid = true
                    // For example, with address valid and contact now valid the button enables;
                    // with address still invalid it stays disabled.
                    binding.continueButton.isEnabled = isAddressValid
                }

                else -> {
                    //Do nothing
                }
            }
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.continueButton.setOnClickListener {
            // Sends whatever the switch and both widgets hold at the time of the click, so the
            // ViewModel receives the current models.
            viewModel.submitAddressInfo(
                isSameAsBillingAddress = binding.sameAsBillingSwitch.isChecked,
                contactInfoModel = binding.contactWidget.contactInformation,
                deliveryAddressModel = binding.addressWidget.addressInfo
            )
        }

        binding.sameAsBillingSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.continueButton.isEnabled = true
            if (isChecked) {
                binding.continueButton.setButtonWidgetText(getString(R.string.button_save))
            } else {
                binding.continueButton.setButtonWidgetText(getString(R.string.button_continue))
            }
        }

        binding.addressWidget.setOnAddressInputValidation { isValid ->
            isAddressValid = isValid

            // Mirrors the contact handler: enabled only when this address result and the last
            // contact result are both valid.
            binding.continueButton.isEnabled = isValid && isContactValid
        }
    }

}
