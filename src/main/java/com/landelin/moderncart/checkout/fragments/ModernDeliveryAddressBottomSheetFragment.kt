/*
 * Shows a bottom sheet where the user enters or edits a checkout delivery address and submits it
 * for validation. onAttach injects the dependencies that the lazily created view model and the
 * session objects need, onCreateView inflates the binding that the other methods read, and
 * onViewCreated wires the Compose submit button, the address input view and two LiveData
 * observers. One MutableStateFlow of button state is written by the input validation callback, the
 * click handler, the container click and the validation observer, and it is read by the Compose
 * button. Leaving the sheet by the Back key, either button or a verified address also calls
 * setItemCount on the session repository, before or after navigating up.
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
import androidx.core.view.isVisible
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
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.checkout.model.domain.AddressEntryState
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonUiState
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonWidget
import com.landelin.reusuableui.dialog.AvsAlertDialog
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.viewmodel.SuggestedAddressUsageScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ModernDeliveryAddressBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! access in this class
     * throws if it runs while no view exists.
     */
    private var binding: BottomSheetBillingAddressBinding? = null
    /**
     * Becomes true in onViewCreated when the repository holds an address entry state; the submit
     * click and the verified-address branch read it to choose the address type and the item count.
     */
    private var hasAddressEntryState = false
    /**
     * Set only for the SelectOrEditAddress entry state; after a verified address it picks between
     * the edit and the new address analytics events.
     */
    private var editingAddress = false
    /**
     * Holds the submit button's loading, enabled and text values; the Compose widget collects it,
     * so each update redraws the button.
     */
    private val buttonUiState = MutableStateFlow(
        ProgressIndicatorButtonUiState()
    )

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    @Inject
    internal lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    internal lateinit var checkoutSessionUtil: ModernCheckoutSessionUtilImp

    @Inject
    internal lateinit var checkoutSessionRepository: ModernCheckoutSessionRepository

    /**
     * Created on first use, which must come after onAttach has injected viewModelFactory, or the
     * lateinit access throws.
     */
    private val deliveryAddressViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ModernAddressViewModel::class.java]
    }

    /**
     * Reflects the visibility that onViewCreated sets when there is no entry state; in the
     * entry-state case nothing here changes it.
     */
    private val isDeliveryAddressContainerVisible: Boolean
        get() = binding!!.deliveryAddressContainer.isVisible

    /**
     * The message follows the inverse of the argument: false shows zipLockedMessage and passes
     * false to setZipLocked, while true hides the message and passes true.
     */
    private fun setZipLockedMessageVisible(visible: Boolean) {
        binding!!.zipLockedMessage.isVisible = !visible
        binding!!.addressInputView.setZipLocked(visible)
    }

    private fun finishAddressEntry() {
        // A stored entry state sets item count 13 and no state sets 1; the count is written before
        // navigateUp.
        if (checkoutSessionRepository.addressEntryState != null) {
            checkoutSessionRepository.setItemCount(13)
        } else {
            checkoutSessionRepository.setItemCount(1)
        }
        findNavController().navigateUp()
    }

    private fun showDeliveryAddress(
        addressInfo: DeliveryAddressModel,
        isShippingAddress: Boolean,
    ) {
        binding!!.sameAsShippingCheckBox.isChecked = isShippingAddress
        binding!!.addressInputView.zipCodeInfo = addressInfo.zipCode
        // When billing is required and the cart zip equals the part of the address zip before the
        // first dash, the cart zip is used: "12345-6789" against cart "12345" gives "12345".
        // Otherwise the address zip is kept unchanged.
        val zipCode = if (checkoutSessionUtil.isBillingRequired) {
            val cartZipCode = addressInfo.zipCode
            // split always returns at least one element, so a zip without a dash is compared
            // whole.
            if (deliveryAddressViewModel.getCartZipcode() == cartZipCode.split("-").firstOrNull()) {
                // lock zipcode to cart zipcode
                setZipLockedMessageVisible(false)
                deliveryAddressViewModel.getCartZipcode()
            } else {
                // unlock zipcode to user entered zipcode
                setZipLockedMessageVisible(true)
                addressInfo.zipCode
            }
        } else {
            // unlock zipcode to user entered zipcode
            setZipLockedMessageVisible(true)
            addressInfo.zipCode
        }
        // Only a copy carrying the chosen zip reaches the input view; addressInfo itself keeps its
        // original zip.
        binding!!.addressInputView.setAddressInfo(
            addressInfo.copy(
                zipCode = zipCode
            )
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs after super.onAttach and must finish before onViewCreated, which reads
        // every lateinit field.
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider)
            .getCartComponent()
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Only the key-up of Back is consumed and routed through finishAddressEntry, so this
            // exit also sets the item count; the key-down and other keys return false and are left
            // to the dialog.
            it.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    finishAddressEntry()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it, because the returned root is attached by
        // the fragment framework.
        return BottomSheetBillingAddressBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any listener that still fires and uses binding!! throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // simpleName is nullable, so orEmpty supplies an empty name instead of null.
        performanceMonitor.trackScreen(
            ModernDeliveryAddressBottomSheetFragment::class.simpleName.orEmpty(),
            "Checkout Delivery Address BottomSheet"
        )

        binding!!.also {
            with(deliveryAddressViewModel) {
                // This reads the view model's addressEntryState, not the repository value used
                // further down. When it is null, the title falls back to the gifting or shipping
                // wording.
                val titleString = when (addressEntryState) {
                    null -> null
                    AddressEntryState.AddNewAddress -> resourceProvider.getString(R.string.cx_add_a_new_address)
                    else -> resourceProvider
                        .getString(R.string.update_the_address)
                } ?: resourceProvider.getString(
                    if (checkoutSessionUtil.isGifting) {
                        R.string.gc_recipient_address
                    } else {
                        R.string.mcart_section_shipping_title
                    }
                )
                it.titleText.text = titleString
            }

            // The item count is reset to 0 each time the view is created, before any exit path
            // sets 1, 2, 4 or 13.
            checkoutSessionRepository.setItemCount(0)
            binding!!.addressInputView.setSuggestedAddressUsageScope(SuggestedAddressUsageScope.Checkout)

            // The button starts disabled with the view model's address title; it becomes enabled
            // only through the input validation callback or a validation result.
            buttonUiState.update {
                it.copy(
                    isLoading = false,
                    isButtonEnabled = false,
                    text = deliveryAddressViewModel.getAddressTitle(),
                    isClickable = true
                )
            }

            binding!!.composeView.setContent {
                ProgressIndicatorButtonWidget(
                    state = buttonUiState.collectAsStateWithLifecycle().value,
                    onClick = {
                        if (buttonUiState.value.isButtonEnabled) {
                            val isSameAsShippingChecked = binding!!.sameAsShippingCheckBox.isChecked
                            // The text is the validating string when the container is hidden or
                            // the box is checked, and the saving string only when the container is
                            // shown and the box is unchecked.
                            val buttonText =
                                if (!isDeliveryAddressContainerVisible) getString(R.string.checkout_address_validating)
                                else if (isSameAsShippingChecked) getString(
                                    R.string.checkout_address_validating
                                ) else getString(R.string.checkout_address_saving)

                            // Because loading also disables the button, a second tap while
                            // validating goes to the error branch below instead of validating
                            // again.
                            buttonUiState.update {
                                it.copy(
                                    isLoading = true,
                                    isButtonEnabled = false,
                                    text = buttonText,
                                    isClickable = true
                                )
                            }

                            // hasAddressEntryState is read at click time, after onViewCreated has
                            // set it. SHIPPING_BILLING needs an entry state with loaded == true,
                            // or a visible container with the box checked; a null loaded counts as
                            // not loaded.
                            val addressType = if ((hasAddressEntryState && checkoutSessionRepository.loaded == true) || (isDeliveryAddressContainerVisible && isSameAsShippingChecked)) {
                                AddressType.SHIPPING_BILLING
                            } else {
                                AddressType.SHIPPING
                            }

                            // The address ID comes only from a SelectOrEditAddress entry state;
                            // any other state or none passes an empty string. The last argument is
                            // true exactly for SHIPPING_BILLING.
                            deliveryAddressViewModel.validateDeliveryAddress(
                                (checkoutSessionRepository.addressEntryState as? AddressEntryState.SelectOrEditAddress)
                                    ?.address?.addressID.orEmpty(),
                                addressType,
                                binding!!.addressInputView.addressInfo,
                                addressType == AddressType.SHIPPING_BILLING
                            )
                        } else {
                            // A tap on the disabled button shows the input view's errors and sends
                            // a SiteError event only when the error message is not empty.
                            binding!!.addressInputView.showValidationErrors()
                            binding!!.addressInputView.errorMessage.takeIf { it.isNotEmpty() }?.let {
                                // If there is an error send the analytics
                                deliveryAddressViewModel.analyticsManager.trackEvent(
                                    "SiteError",
                                    hashMapOf("ErrorMessage" to it)
                                )
                            }
                        }
                    }
                )
            }

            // Both buttons leave the sheet the same way as the Back key.
            binding!!.primaryButton.setOnClickListener {
                finishAddressEntry()
            }

            binding!!.secondaryButton.setOnClickListener {
                finishAddressEntry()
            }

            // Each validation result rewrites the button: valid enables it with the view model
            // title, invalid disables it with the update-address text.
            binding!!.addressInputView.setOnAddressInputValidation { isValid ->
                buttonUiState.update {
                    val buttonTitle = if (isValid) {
                        deliveryAddressViewModel.getAddressTitle()
                    } else {
                        getString(R.string.add_form_update_address)
                    }
                    it.copy(
                        isLoading = false,
                        isButtonEnabled = isValid,
                        text = buttonTitle,
                        isClickable = true
                    )
                }
            }

            // Tapping the container disables the submit button with the add-shipping-address text
            // until the next validation callback or result.
            binding!!.deliveryAddressContainer.setOnClickListener {
                buttonUiState.update {
                    it.copy(
                        isLoading = false,
                        isButtonEnabled = false,
                        text = getString(R.string.add_form_add_shipping_address),
                        isClickable = true
                    )
                }
            }

            // Registered before isChecked is assigned below and in showDeliveryAddress, so those
            // assignments also reach checkSameAsShipping whenever they change the checked state.
            binding!!.sameAsShippingCheckBox.setOnCheckedChangeListener { _, isChecked ->
                deliveryAddressViewModel.checkSameAsShipping(isChecked)
            }

            // A stored entry state skips the container setup and the deliveryState observer; only
            // a null state runs both.
            val addressEntryState = checkoutSessionRepository.addressEntryState
            if (addressEntryState != null) {
                hasAddressEntryState = true
                when (addressEntryState) {
                    is AddressEntryState.SelectOrEditAddress -> {
                        editingAddress = true
                        // The stored address prefills the form with the same-as-shipping box
                        // unchecked, its two address lines passed as a list.
                        showDeliveryAddress(
                            checkoutSessionUtil.buildDeliveryAddressModel(
                                firstName = addressEntryState.address.firstName,
                                lastName = addressEntryState.address.lastName,
                                addressLines = listOf(
                                    addressEntryState.address.addressLine1,
                                    addressEntryState.address.addressLine2
                                ),
                                city = addressEntryState.address.city,
                                state = addressEntryState.address.state,
                                zipCode = addressEntryState.address.zipCode,
                                country = addressEntryState.address.country
                            ),
                            false
                        )
                    }

                    else -> {
                        // Other entry states start without a prefilled address
                    }
                }
            } else {
                with(deliveryAddressViewModel.checkoutSessionUtil) {
                    // Gifting always hides the container; otherwise it shows when shipping or
                    // billing is required.
                    binding!!.deliveryAddressContainer.isVisible =
                        if (isGifting) {
                            false
                        } else {
                            isShippingRequired || isBillingRequired
                        }
                }

                // The box starts checked unless an address update is in progress.
                binding!!.sameAsShippingCheckBox.isChecked = !checkoutSessionRepository.addressUpdateInProgressFlow.value
                val deliveryState = deliveryAddressViewModel.deliveryState
                // Observed with viewLifecycleOwner so updates stop with the view; full and partial
                // information are shown the same way, each with the view model's isSameAsShipping.
                deliveryState.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is DeliveryAddressState.FullDeliveryInformation -> {
                            showDeliveryAddress(
                                state.deliveryAddress,
                                deliveryAddressViewModel.isSameAsShipping
                            )
                        }

                        is DeliveryAddressState.PartialDeliveryInformation -> {
                            showDeliveryAddress(
                                state.deliveryAddress,
                                deliveryAddressViewModel.isSameAsShipping
                            )
                        }

                        DeliveryAddressState.NoDeliveryInformation -> {
                            // With no stored delivery data and billing required, the zip field
                            // gets the cart zip and setZipLockedMessageVisible(false) shows the
                            // locked message.
                            if (checkoutSessionUtil.isBillingRequired) {
                                binding!!.addressInputView.zipCodeInfo =
                                    deliveryAddressViewModel.getCartZipcode()
                                setZipLockedMessageVisible(false)
                            }
                        }

                        else -> {}
                    }
                }
            }

            // Every result, including states ignored below, re-enables the button and clears
            // loading before the state is inspected.
            deliveryAddressViewModel.validationState.observe(viewLifecycleOwner) { state ->
                val title = deliveryAddressViewModel.getAddressTitle()
                buttonUiState.update {
                    it.copy(
                        isLoading = false,
                        isButtonEnabled = true,
                        text = title,
                        isClickable = true
                    )
                }

                when (state) {
                    is ModernAddressValidationState.AvsVerified -> {
                        with(deliveryAddressViewModel) {
                            // The analytics event is sent only for authenticated users, and
                            // editingAddress picks which one.
                            if (authenticationRepository.isAuthenticated()) {
                                if (editingAddress) {
                                    analyticsManager.trackEvent("abic_edit_address")
                                } else {
                                    analyticsManager.trackEvent("abic_new_address")
                                }
                            }
                        }
                        findNavController().navigateUp()

                        // Not gifting, with no entry state or not loaded, gives 4 for a visible
                        // container with the box checked and 2 otherwise; gifting or a loaded
                        // entry state gives 4. A non-gifting new address with a hidden container
                        // gives 2.
                        if (!checkoutSessionUtil.isGifting && (!hasAddressEntryState || checkoutSessionRepository.loaded != true)) {
                            if (isDeliveryAddressContainerVisible) {
                                if (binding!!.sameAsShippingCheckBox.isChecked) {
                                    checkoutSessionRepository.setItemCount(4)
                                } else {
                                    checkoutSessionRepository.setItemCount(2)
                                }
                            } else {
                                checkoutSessionRepository.setItemCount(2)
                            }
                        } else {
                            checkoutSessionRepository.setItemCount(4)
                        }
                    }

                    is ModernAddressValidationState.AvsUnVerified -> {
                        // A null address formats an empty zip and no lines; with onCancel null the
                        // sheet stays open behind the dialog.
                        val alertDialog = AvsAlertDialog(
                            context = requireActivity(),
                            message = checkoutSessionUtil.formatAvsAddress(
                                zipCode = state.address?.zipCode.orEmpty(),
                                addressLines = state.address?.addressLines.orEmpty()
                            ),
                            onCancel = null
                        )
                        alertDialog.show()
                    }

                    else -> {}
                }
            }
            binding!!.addressInputView.setUpdateBottomSpacerView { visible, density, spacerHeightPx ->
                if (visible) {
                    // With spacerHeightPx 2 this is 2 × 48 + 80 = 176, converted by dpToPx and
                    // added to the screen height divided by density.
                    val spacerHeightPlusPaddingPx = spacerHeightPx * 48 + 80
                    // The height changes only when layoutParams is not null.
                    binding!!.bottomSpacer.layoutParams?.apply {
                        height = Resources.getSystem().displayMetrics.heightPixels / density +
                                (spacerHeightPlusPaddingPx).dpToPx(requireContext())
                    }
                    // INVISIBLE keeps the spacer's space in the layout without drawing it, while
                    // GONE below removes that space.
                    binding!!.bottomSpacer.visibility = View.INVISIBLE
                } else {
                    binding!!.bottomSpacer.visibility = View.GONE
                }
            }
            // Removing the keyboard space and any key event both collapse the spacer.
            binding!!.addressInputView.setRemoveKeyboardSpace {
                binding!!.bottomSpacer.visibility = View.GONE
            }

            binding!!.addressInputView.setOnKeyListener {
                binding!!.bottomSpacer.visibility = View.GONE
            }

            // initialize runs only after every callback on the input view has been registered.
            binding!!.addressInputView.initialize()

            // With ADA enabled, the title's accessibility text is the template filled with the
            // title chosen above; a null context skips it.
            if (ADAUtils.isAdaEnabled(context)) {
                val tvTitle = binding!!.titleText
                context?.let { ctx ->
                    val template = ctx.getString(R.string.ada_alert_dialog_description)
                    val dialogAdaText = String.format(template, tvTitle.text)
                    ADAUtils.setAdaText(tvTitle, dialogAdaText)
                }
            }
        }
    }

}
