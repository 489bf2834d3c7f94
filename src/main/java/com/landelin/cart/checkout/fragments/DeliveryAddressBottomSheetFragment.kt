/*
 * Shows a checkout bottom sheet where the user enters a new delivery address or edits a saved one,
 * then submits it for address verification. Dependencies are injected in onAttach, and the view
 * model is built lazily from them. onViewCreated picks the header and button text from the
 * repository's addressEntryState. It then either prefills the form from the selected address or
 * watches the session state for an address to bind. Verification results either show an alert
 * dialog or pop the navigation stack, and every back path goes through navigateBack, which reports
 * progress before popping.
 */
package com.landelin.cart.checkout.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.cart.checkout.utils.AddressValidationState
import com.landelin.cart.checkout.viewmodel.AddressViewModel
import com.landelin.cart.databinding.BottomSheetBillingAddressBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.checkout.model.domain.AddressEntryState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.dialog.AvsAlertDialog
import com.landelin.reusuableui.utils.ADAUtils
import javax.inject.Inject

class DeliveryAddressBottomSheetFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    @Inject
    lateinit var checkoutSessionUtil: CheckoutSessionUtil

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    /**
     * Lazy so the injected factory is read only on first use, after onAttach has run inject; the
     * view model is scoped to this fragment.
     */
    internal val addressViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AddressViewModel::class.java)
    }

    /**
     * Holds a value only between onCreateView and onDestroyView; every binding!! below assumes the
     * view exists and throws if a callback runs after the view is destroyed.
     */
    internal var binding: BottomSheetBillingAddressBinding? = null

    override fun onAttach(context: Context) {
        // Injection relies on the application implementing CartComponentProvider; any other
        // application class makes this cast throw ClassCastException.
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent()
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // the back key navigates back instead of only closing the sheet
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Only ACTION_UP acts, so one back press calls navigateBack once; returning true
                // consumes the event so the dialog does not also run its own back handling.
                navigateBack()
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetBillingAddressBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun updateSubmitButton() {
        // Re-enables the button and ends its loading state, using the same label rule as
        // onViewCreated: "save" when addressEntryState is non-null and "continue" when it is null.
        binding!!.progressButton.setEnabled(true)
        binding!!.progressButton.stopLoading(
            addressViewModel.checkoutSessionRepository.addressEntryState?.let {
                addressViewModel.resourceProvider.getString(R.string.cartA_delivery_address_save)
            } ?: addressViewModel.resourceProvider.getString(R.string.cartA_delivery_address_continue)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        performanceMonitor.setSessionLabel(
            DeliveryAddressBottomSheetFragment::class.simpleName.orEmpty(),
            "Checkout Delivery Address BottomSheet"
        )
        // AddNewAddress gets the add title, and any other non-null entry state gets the edit
        // title; with no entry state, the feature flag chooses between the delivery and shipping
        // titles.
        binding!!.headerTitle.text = addressViewModel.checkoutSessionRepository.addressEntryState?.let {
            if (it == AddressEntryState.AddNewAddress) {
                addressViewModel.resourceProvider.getString(R.string.cartA_add_new_address_title)
            } else {
                addressViewModel.resourceProvider.getString(R.string.cartA_edit_address_title)
            }
        } ?: addressViewModel.resourceProvider.getString(
            if (featureFlagRepository.isAddressBookInCheckoutEnabled()) R.string.cartA_delivery_address_title else R.string.cartA_shipping_address_title
        )
        // Progress 0 is reported when the sheet opens; navigateBack and the AvsVerified branch
        // report other values later.
        checkoutSessionRepository.setProgress(0)
        binding!!.progressButton.setButtonWidgetText(
            addressViewModel.checkoutSessionRepository.addressEntryState?.let {
                addressViewModel.resourceProvider.getString(R.string.cartA_delivery_address_save)
            } ?: addressViewModel.resourceProvider.getString(R.string.cartA_delivery_address_continue)
        )
        // The button starts disabled; the widget's validation callback below enables it only once
        // the input is valid.
        binding!!.progressButton.setEnabled(false)

        // back button
        binding!!.leadingIcon.setOnClickListener {
            navigateBack()
        }

        // close button
        binding!!.trailingIcon.setOnClickListener {
            // Close removes the fragment directly, unlike navigateBack: it reports no progress and
            // does not pop the navigation stack.
            parentFragmentManager.beginTransaction()
                .remove(this).commit()
        }

        binding!!.progressButton.setOnClickListener {
            // A new listener is built on every click, with this fragment and the value 2.
            DeliveryAddressClickListener(this, 2).onClick(it)
        }

        binding!!.addressInfoWidget.setOnAddressInputValidation { isValid ->
            binding!!.progressButton.setEnabled(isValid)
        }

        addressViewModel.checkoutSummary.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ContactInformationState.FullContactInformation -> {
                    state.contactInformation.email
                    state.contactInformation.phoneNumber
                }

                is ContactInformationState.PartialContactInformation -> {
                    state.contactInformation.email
                    state.contactInformation.phoneNumber
                }

                ContactInformationState.NoContactInformation -> {
                    // Nothing to do here
                }
            }
        }

        // Stays true only when addressEntryState is null, and it decides whether the session state
        // is observed at all.
        var shouldFindZipCode = true

        // Edit shipping address
        checkoutSessionRepository.addressEntryState?.let {
            shouldFindZipCode = false
            // Only SelectOrEditAddress prefills the form; any other non-null state, such as
            // AddNewAddress, leaves the fields empty and still skips the session observer.
            if (it is AddressEntryState.SelectOrEditAddress) {
                val selectedAddress = it.address
                // The full name is the first name, a space, then the last name, so an empty last
                // name leaves a trailing space; both address lines are passed even if the second
                // is empty.
                val deliveryAddressModel = checkoutSessionUtil.createDeliveryAddress(
                    fullName = "${selectedAddress.firstName} ${selectedAddress.lastName}",
                    city = selectedAddress.city,
                    state = selectedAddress.state,
                    zipCode = selectedAddress.zipCode,
                    country = selectedAddress.country,
                    addressLines = listOf(selectedAddress.addressLine1, selectedAddress.addressLine2),
                )
                bindDeliveryAddress(deliveryAddressModel)
            }
        }

        // Full and partial session states both bind their address; NoDeliveryInformation fills
        // only the zip code, and only when checkout is valid.
        if (shouldFindZipCode) {
            // collect session state
            addressViewModel.sessionState.observe(viewLifecycleOwner) { state ->
                if (state is DeliveryAddressState.FullDeliveryInformation) {
                    bindDeliveryAddress(state.deliveryAddress)
                } else if (state is DeliveryAddressState.PartialDeliveryInformation) {
                    bindDeliveryAddress(state.deliveryAddress)
                } else if (state == DeliveryAddressState.NoDeliveryInformation) {
                    // if checkout is valid, lock zip code
                    if (checkoutSessionUtil.isCheckoutValid()) {
                        binding!!.addressInfoWidget.setZipCodeInfo(addressViewModel.findZipCode())
                        setZipLocked(false)
                    }
                }
            }
        }

        addressViewModel.validationState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AddressValidationState.AvsUnVerified -> {
                    // The button is restored before the dialog opens; a null avsAddress gives an
                    // empty zip code and an empty list to getShippingMethod.
                    updateSubmitButton()
                    AvsAlertDialog(
                        requireActivity(),
                        checkoutSessionUtil.getShippingMethod(
                            zipCode = state.avsAddress?.zipCode.orEmpty(),
                            products = state.avsAddress?.addressLines.orEmpty()
                        ),
                        null
                    ).show()
                }

                is AddressValidationState.AvsVerified -> {
                    updateSubmitButton()
                    // The stack is popped before progress 4 is reported.
                    NavHostFragment.findNavController(this).popBackStack()
                    checkoutSessionRepository.setProgress(4)
                }
            }
        }
        // When a scrollbar is available, the spacer height is the screen height divided by
        // viewHeight, e.g. 2400 / 800 = 3 pixels; this integer division needs a non-zero
        // viewHeight.
        binding!!.addressInfoWidget.setUpdateBottomSpacerView { verticalScrollbarAvailable, viewHeight ->
            if (verticalScrollbarAvailable) {
                binding!!.run {
                    space.layoutParams?.run {
                        height =
                            (Resources.getSystem().displayMetrics.heightPixels) / viewHeight
                    }
                    // isInvisible keeps the spacer's height in the layout while hiding it, whereas
                    // isVisible = false collapses it.
                    space.isInvisible = true
                }
            } else {
                binding!!.run {
                    space.isVisible = false
                }
            }
        }
        binding!!.addressInfoWidget.setRemoveKeyboardSpace {
            binding!!.run {
                space.isVisible = false
            }
        }


        // the back key inside the address fields navigates back
        binding!!.addressInfoWidget.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // The widget gets its own key listener, so back presses made while focus is inside
                // the address fields also go through navigateBack.
                navigateBack()
                true
            } else {
                false
            }
        }
        binding!!.addressInfoWidget.setNameInfoVisible(true)
        binding!!.contentLayout.isVisible = false

        // The accessibility label wraps the header's current text in the prefix format, so it must
        // run after the title is set above.
        this.context?.let {
            if (ADAUtils.isAccessibilityEnabled(it)) {
                binding!!.headerTitle.apply {
                    ADAUtils.setAccessibilityText(
                        this,
                        String.format(it.getString(R.string.accessibility_bottom_sheet_prefix), text)
                    )
                }
            }
        }
    }

    /**
     * false shows zipLockedMessage and hides the widget's zip-code helper; true hides the message
     * and shows the helper.
     */
    private fun setZipLocked(zipLocked: Boolean) {
        if (!zipLocked) {
            binding!!.zipLockedMessage.run { isVisible = true }
        } else {
            binding!!.zipLockedMessage.run { isVisible = false }
        }
        binding!!.addressInfoWidget.setZipCodeHelperVisible(zipLocked)
    }

    /**
     * Navigates back to the previous screen and updates the checkout session repository accordingly.
     * If there is a saved address entry state, sets the progress to 13.
     * If not, sets the progress to 2.
     */
    internal fun navigateBack() {
        checkoutSessionRepository.addressEntryState?.run {
            checkoutSessionRepository.setProgress(13)
        } ?: checkoutSessionRepository.setProgress(2)
        // Progress is reported before popping, so the value is set before the previous destination
        // resumes.
        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun bindDeliveryAddress(deliveryAddressModel: DeliveryAddressModel) {
        // The widget first gets the model's zip code; the check below may then replace it with the
        // view model's zip code.
        binding!!.addressInfoWidget.setZipCodeInfo(deliveryAddressModel.zipCode)
        var zipCode = deliveryAddressModel.zipCode
        val isCheckoutValid = checkoutSessionUtil.isCheckoutValid()
        // Both conditions must hold for the view model's zip code to be used; otherwise the
        // model's own zip code is kept and setZipLocked(true) is called.
        if (isCheckoutValid && addressViewModel.isZipCodeMatch(zipCode)) {
            zipCode = addressViewModel.findZipCode()
            setZipLocked(false)
        } else {
            zipCode = deliveryAddressModel.zipCode
            setZipLocked(true)
        }

        // copy changes only the zip code and leaves the passed model as it was.
        val finalModel = deliveryAddressModel.copy(zipCode = zipCode)
        binding!!.addressInfoWidget.setAddressInfo(finalModel)
    }

}
