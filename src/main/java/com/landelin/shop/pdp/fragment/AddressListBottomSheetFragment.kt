/*
 * Shows the saved-address list as a bottom sheet drawn with Compose from two view-model flows, and
 * turns each screen event into navigation or a view-model call. Dependencies are injected in
 * onAttach before the lazily built view model is first read there; that step also sets the initial
 * UI state and starts loading addresses. Continue passes the chosen address to the view model. Its
 * one-shot effects, collected while the view is started, decide what follows: open the address
 * editor when no phone is given, show an alert for an unverified address, or, once verified, close
 * the sheet or move on to the billing sheet.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.extensions.navigateSafely
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.composables.components.AddressListScreenEvent
import com.landelin.reusuableui.composables.components.AddressListScreenContent
import com.landelin.reusuableui.dialog.AvsAlertDialog
import com.landelin.shop.R
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.AddressListUIEffect
import com.landelin.shop.pdp.viewmodel.ReservationAddressListBottomSheetViewModel
import javax.inject.Inject

class AddressListBottomSheetFragment : BaseBottomSheetFragment() {
 /**
  * Filled by the shop component in onAttach; it must be set before viewModel is first read,
  * because the lazy initializer uses it.
  */
 @Inject lateinit var viewModelFactory: ViewModelFactory

    private val navArgs by navArgs<AddressListBottomSheetFragmentArgs>()
    /**
     * Lazy so the provider is only built after injection; the instance is scoped to this
     * fragment's view-model store.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[ReservationAddressListBottomSheetViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
        // Only the checkbox visibility flag is taken from the navigation arguments
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(navArgs.showShippingBillingCheckbox)
        // Loading starts here, before any view exists; results reach the UI later through the
        // addresses flow collected in setContent.
        viewModel.getSavedAddresses()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // Both flows are collected with lifecycle awareness, so the content recomposes on
                // each new value and collection pauses below STARTED.
                val addressInfo = viewModel.addresses.collectAsStateWithLifecycle()
                AddressListScreenContent(
                    addressInfo.value,
                    viewModel.uiState.collectAsStateWithLifecycle().value,
                    Modifier,
                    ::handleEvent
                )
            }
        }
    }

    /**
     * Back and close both pop the sheet. Add and edit open the same shipping-address destination
     * and differ only in their arguments: add passes a null address with isAddingNewAddress true,
     * and edit passes the tapped address with false.
     */
    private fun handleEvent(event: AddressListScreenEvent) {
        when (event) {

            is AddressListScreenEvent.OnAddressSelected -> {}
            AddressListScreenEvent.OnBackClick -> {
                findNavController().popBackStack()
            }
            AddressListScreenEvent.OnCloseClick -> {
                findNavController().popBackStack()
            }

            is AddressListScreenEvent.OnAddNewAddress -> {
                val isShippingSameAsBilling = event.isShippingSameAsBilling
                navigateSafely(
                    AddressListBottomSheetFragmentDirections.ActionAddressListAddressBottomSheetFragmentToDrawEntryShippingAddressBottomSheetFragment(
                        null, isShippingSameAsBilling, true
                    )
                )
            }


            is AddressListScreenEvent.OnContinueClick -> {
                viewModel.updateAddress(event.address)
            }

            is AddressListScreenEvent.OnEditAddress -> {
                val address = event.address
                navigateSafely(
                    AddressListBottomSheetFragmentDirections.ActionAddressListAddressBottomSheetFragmentToDrawEntryShippingAddressBottomSheetFragment(
                        address, event.isShippingSameAsBilling, false
                    )
                )
            }

            is AddressListScreenEvent.OnSameAddressCheck -> {
                // Flips the flag by copying the current state, e.g. false becomes true, leaving
                // the other state fields unchanged.
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isShippingSameAsBilling = !viewModel.mutableUiState.value.isShippingSameAsBilling)
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle rather than the fragment's, so effects are only handled
        // while the view is at least STARTED, and collection restarts whenever the view is
        // recreated.
        viewModel.effects.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            when (it) {
                is AddressListUIEffect.NoPhoneProvided -> {
                    val address = it.address
                    // Reopens the editor on the same address in edit mode, always passing true for
                    // same-as-billing.
                    navigateSafely(
                        AddressListBottomSheetFragmentDirections.ActionAddressListAddressBottomSheetFragmentToDrawEntryShippingAddressBottomSheetFragment(
                            address,
                            true,
                            false
                        )
                    )
                }

                is AddressListUIEffect.AddressUnverified -> {
                    AvsAlertDialog(requireActivity(), "" + it.address.addressLine1 + " " + it.address.addressLine2 + " " + it.address.zipCode, null).show()
                }

                is AddressListUIEffect.AddressVerified -> {
                    // A verified address ends the flow here when shipping equals billing;
                    // otherwise the billing-address sheet opens through an action that carries no
                    // arguments.
                    if (it.isShippingSameAsBillingAddress) {
                        findNavController().popBackStack()
                    } else {
                        navigateSafely(ActionOnlyNavDirections(R.id.action_addressListAddressBottomSheetFragment_to_billingAddressBottomSheetFragment2))
                    }
                }
            }
        }
    }
}
