/*
 * Shows a bottom sheet that lists delivery addresses, drawn in Compose from the view model's
 * address state, and lets the user pick, edit or add an address. A selection is written to the
 * shared checkout session repository and to the view model, and it enables the continue button.
 * Tapping that button asks the view model to validate the address, and the result arrives through
 * observed LiveData. A verified address closes the sheet and sets session progress to 4. An
 * unverified one shows an alert whose callback sets progress to 3 and pops the parent's
 * navigation. Injection in onAttach must run before the lazily built view model is first read.
 */
package com.landelin.cart.checkout.fragments.addresslist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.checkout.utils.AddressValidationState
import com.landelin.cart.checkout.viewmodel.AddressListBottomSheetViewModel
import com.landelin.cart.databinding.BottomSheetAddressesListBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.checkout.model.domain.AddressEntryState
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.dialog.AvsAlertDialog

import javax.inject.Inject

class AddressListBottomSheetFragment :
    BaseBottomSheetFragment() {

    private var _binding: BottomSheetAddressesListBinding? = null
    /**
     * Non-null accessor is valid only between onCreateView and onDestroyView; reading it outside
     * that window throws.
     */
    internal val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var resourceProvider: ResourceProvider
    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository
    @Inject
    lateinit var checkoutSessionUtil: CheckoutSessionUtil
    /**
     * Built on first access with the injected factory, so it must not be read before onAttach has
     * run the injection.
     */
    internal val viewModel: AddressListBottomSheetViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AddressListBottomSheetViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetAddressesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding views after its view is
        // destroyed while the fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvContinue.setOnClickListener {
            dismiss()
        }

        binding.ivScreenBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.cvContinueButton.setOnClickListener {
            viewModel.validateDeliveryAddress()
        }

        // Resets the shared checkout progress to 0 each time the view is created; later branches
        // move it to 3 or 4.
        checkoutSessionRepository.setProgress(0)

        // Header title depends on the checkout session's mode
        binding.headerTitle.text = if (viewModel.checkoutSession.isGiftingSelected()) {
            viewModel.resourceProvider.getString(R.string.gift_options_title)
        } else {
            viewModel.resourceProvider.getString(R.string.delivery_and_delivery_method)
        }

        binding.cvContinueButton.setButtonWidgetText(getString(R.string.button_continue))
        // Stays disabled until an OnAddressSelected event arrives, so validation cannot start
        // without a chosen address.
        binding.cvContinueButton.isEnabled = false

        binding.composeView.setContent {
            // The content recomposes each time the view model's address state emits.
            val state by viewModel.addressState.collectAsState()
            AddressListScreen(addressListState = state) { event ->
                when (event) {
                    AddressListScreenEvent.OnAddNewAddress -> {
                        // Closes this sheet and records the add-new mode in the shared repository
                        // before navigating to the add-address sheet.
                        findNavController().popBackStack()
                        checkoutSessionRepository.addressEntryState = AddressEntryState.AddNewAddress
                        navigateSafely(ActionOnlyNavDirections(R.id.action_add_new_address_sheet))
                    }

                    is AddressListScreenEvent.OnAddressSelected -> {
                        checkoutSessionRepository.addressEntryState = AddressEntryState.SelectOrEditAddress(event.address)
                        // Set the selected address
                        viewModel.selectedAddress.value = event.address

                        // Enable the continue button when an address is selected
                        binding.cvContinueButton.isEnabled = true
                    }

                    is AddressListScreenEvent.OnEditAddress -> {
                        checkoutSessionRepository.addressEntryState = AddressEntryState.SelectOrEditAddress(event.address)
                        // Editing pops through the parent fragment's nav controller with progress
                        // 3; the verified path instead pops this sheet with progress 4.
                        checkoutSessionRepository.setProgress(3)
                        requireParentFragment().findNavController().popBackStack()
                    }

                    else -> {}
                }
            }
        }

        // Requests the address list; the results reach the Compose content through addressState.
        viewModel.getAddresses()

        // Bound to viewLifecycleOwner so results stop arriving after onDestroyView, when binding
        // would throw.
        viewModel.validationResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is AddressValidationState.AvsUnVerified -> {
                    // The sheet stays open, so the button is restored with the continue label.
                    binding.cvContinueButton.hideProgress(getString(R.string.button_continue))

                    // A missing address falls back to an empty zip code and an empty line list
                    // before the shipping method is looked up.
                    requireActivity().let { activity ->
                        val alertDialog = AvsAlertDialog(
                            activity,
                            checkoutSessionUtil.getShippingMethod(
                                result.address?.zipCode ?: "",
                                result.address?.addressLines ?: listOf()),
                            {
                                // The dialog callback repeats the edit path: progress 3, then a
                                // pop on the parent's navigation.
                                checkoutSessionRepository.setProgress(3)
                                requireParentFragment().findNavController().popBackStack()
                            }
                        )
                        alertDialog.show()
                    }
                }
                is AddressValidationState.AvsVerified -> {
                    // Restores the button with the save label, closes this sheet, and advances
                    // progress to 4.
                    binding.cvContinueButton.hideProgress(getString(R.string.button_save))
                    findNavController().popBackStack()
                    checkoutSessionRepository.setProgress(4)
                }

                else -> {
                }
            }
        }
    }

}
