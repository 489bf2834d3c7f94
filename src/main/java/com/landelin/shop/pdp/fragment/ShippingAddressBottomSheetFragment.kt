/*
 * Shows a bottom sheet where the user enters a shipping address and contact details, then reserves
 * through ShippingAddressViewModel. Address validity reaches the fragment through the view model's
 * addressValidity LiveData. Contact validity comes straight from the contact widget's state
 * handler, and two flags keep the last value of each so either side can recompute the save button.
 * Saving shows progress and disables the button until a submission result restores it and then
 * pops back or shows a dialog. A bottom spacer is resized or hidden as fields gain or lose focus.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.observeLiveData
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.AddressInfoWidget
import com.landelin.reusuableui.widget.ContactInfoWidget
import com.landelin.reusuableui.widget.ContactInfoWidgetState
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentShippingAddressBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.ShippingAddressResult
import com.landelin.shop.pdp.viewmodel.ShippingAddressViewModel
import javax.inject.Inject

class ShippingAddressBottomSheetFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * Both flags start false, so save stays disabled until each side has reported valid at least
     * once.
     */
    private var addressInputValid = false
    private var contactInputValid = false

    /**
     * This is lazy so that viewModelFactory is read only after onAttach has injected it.
     */
    private val shippingAddressViewModel: ShippingAddressViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ShippingAddressViewModel::class.java]
    }

    /**
     * The binding is non-null only between onCreateView and onDestroyView. Every binding!! below
     * assumes it is called inside that window.
     */
    internal var binding: FragmentShippingAddressBinding? = null
    override fun getTheme() = R.style.OverscrollColorTransparentTheme

    /**
     * Injection runs here, before onCreateView and onViewCreated touch the injected fields. The
     * cast throws if the application does not implement ShopComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The view is inflated without attaching it to group. Required children are then looked up
        // in a fixed order, and the first one that is missing ends the chain.
        val view = inflater.inflate(R.layout.fragment_shipping_address, group, false)
        // Id of the view being looked up, reported when that view is missing
        var id = R.id.address_info_widget
        val addressInfoWidget = ViewBindings.findChildViewById<AddressInfoWidget>(view, id)
        if (addressInfoWidget != null) {
            id = R.id.back_button
            val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (backButton != null) {
                id = R.id.close_button
                val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (closeButton != null) {
                    id = R.id.contact_info_widget
                    val contactInfoWidget = ViewBindings.findChildViewById<ContactInfoWidget>(view, id)
                    if (contactInfoWidget != null) {
                        id = R.id.save_button
                        val saveButton = ViewBindings.findChildViewById<EmbeddedProgressIndicatorButton>(view, id)
                        if (saveButton != null) {
                            id = R.id.header_title
                            // header_title is only checked for presence and is not passed into the
                            // binding. The same holds for shipping_address_subtitle below.
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                id = R.id.bottom_spacer
                                val bottomSpacer = ViewBindings.findChildViewById<Space>(view, id)
                                if (bottomSpacer != null) {
                                    id = R.id.shipping_address_subtitle
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                        // The root must be a ConstraintLayout, or the cast throws.
                                        binding = FragmentShippingAddressBinding(
                                            view as ConstraintLayout,
                                            addressInfoWidget,
                                            backButton,
                                            closeButton,
                                            contactInfoWidget,
                                            saveButton,
                                            bottomSpacer
                                        )
                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and id still holds that view's id. For
        // example, a missing close_button produces a message naming close_button's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy. Any later binding!! access
        // throws.
        binding = null
    }

    companion object {
        const val defaultIndex = 0

        /**
         * Re-enables save and swaps its progress indicator back to the save label. It runs on
         * every submission result, so the button recovers after both success and failure.
         */
        fun restoreSaveButton(fragment: ShippingAddressBottomSheetFragment) {
            with (fragment.binding!!) {
                saveButton.isEnabled = true
                saveButton.hideProgress(
                    fragment.getString(R.string.button_save)
                )
            }
        }

        fun updateBottomSpacer(
            fragment: ShippingAddressBottomSheetFragment,
            isFocused: Boolean
        ) {
            if (isFocused) {
                with(fragment.binding!!) {
                    // Layout params height is in pixels. INVISIBLE keeps the 550 px of room
                    // reserved below the fields while drawing nothing. If the spacer has no layout
                    // params yet, the height is left unchanged but the spacer is still made
                    // invisible.
                    bottomSpacer.layoutParams?.height = 550
                    bottomSpacer.visibility = View.INVISIBLE
                }
            } else {
                fragment.hideBottomSpacer()
            }
        }
    }

    fun hideBottomSpacer() {
        // GONE takes the spacer out of layout entirely, which collapses any space reserved for the
        // keyboard.
        binding!!.bottomSpacer.visibility = View.GONE
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The fallback to "" applies only if simpleName is null.
        performanceMonitor.setSessionLabel(
            ShippingAddressBottomSheetFragment::class.simpleName ?: "",
            "Shipping Address Reservations"
        )
        with (binding!!) {
            saveButton.setButtonWidgetText(getString(R.string.button_save))
            // Save starts disabled and is enabled only once both validity flags are true.
            saveButton.isEnabled = false
        }
        shippingAddressViewModel.load()
        // Address validity drives the button together with the last reported contact validity.
        observeLiveData(shippingAddressViewModel.addressValidity, viewLifecycleOwner) { isValid ->
            with (binding!!) {
                // The new address value is combined with the last contact value. For example, if
                // the address turns valid while contactInputValid is false, save stays disabled;
                // the stored true then lets a later OnContactInputValid enable it.
                saveButton.isEnabled = isValid && contactInputValid
                addressInputValid = isValid
            }
        }
        observeLiveData(shippingAddressViewModel.submissionResult, viewLifecycleOwner) { result ->
            when (result) {
                is ShippingAddressResult.AddressSubmissionSuccess -> {
                    restoreSaveButton(this)
                    // Pops every destination above to_reservation_confirmation and keeps that
                    // destination, because inclusive is false.
                    NavHostFragment.findNavController(this).popBackStack(R.id.to_reservation_confirmation, false)
                }
                is ShippingAddressResult.AddressVerificationFailed -> {
                    restoreSaveButton(this)
                    // The dialog shows the address carried by the verification failure.
                    AlertDialogUtil.showMessageDialog(requireContext(), result.avsFailedAddress)
                }
                is ShippingAddressResult.AddressSubmissionFailed -> {
                    restoreSaveButton(this)
                    AlertDialogUtil.showAlertOptionalTitle(
                        requireContext(),
                        result.actionLabel,
                        result.message,
                        result.title
                    )
                }
            }
        }
        with (binding!!) {
            // Only the focus flag is used; the second callback value is ignored.
            addressInfoWidget.setUpdateBottomSpacerView { isFocused, _ ->
                updateBottomSpacer(this@ShippingAddressBottomSheetFragment, isFocused)
            }
            addressInfoWidget.setRemoveKeyboardSpace {
                hideBottomSpacer()
            }
            // The listener removes itself on the first key event, so the spacer is hidden only
            // once by this path. Returning false lets the key event continue to be handled
            // normally.
            addressInfoWidget.setOnKeyListener { v, keyCode, event ->
                v.setOnKeyListener(null)
                hideBottomSpacer()
                false
            }
            contactInfoWidget.setWidgetStateHandler { widgetState ->
                when (widgetState) {
                    is ContactInfoWidgetState.UpdateBottomSpacerView -> {
                        updateBottomSpacer(
                            this@ShippingAddressBottomSheetFragment,
                            widgetState.isFocused
                        )
                    }
                    is ContactInfoWidgetState.OnContactInputValid -> {
                        contactInputValid = true
                        // Valid contact input enables save only if the address was last reported
                        // valid.
                        binding!!.saveButton.isEnabled = addressInputValid
                    }
                    is ContactInfoWidgetState.OnContactInputInvalid -> {
                        contactInputValid = false
                        // Invalid contact input disables save regardless of the address state.
                        binding!!.saveButton.isEnabled = false
                    }
                    is ContactInfoWidgetState.ShowKeyPadSpace -> {
                        updateBottomSpacer(this@ShippingAddressBottomSheetFragment, widgetState.isFocused)
                    }
                    is ContactInfoWidgetState.RemoveKeypadSpace -> {
                        hideBottomSpacer()
                    }
                    is ContactInfoWidgetState.OnSetKeyListener -> {
                        // This has the same effect as hideBottomSpacer.
                        binding!!.bottomSpacer.visibility = View.GONE
                    }
                }
            }
            closeButton.setOnClickListener {
                // The close and back buttons both navigate up with no further handling.
                findNavController().navigateUp()
            }
            backButton.setOnClickListener {
                findNavController().navigateUp()
            }
            saveButton.setOnClickListener {
                with (binding!!) {
                    // The address value passes through cleaned() before submission, while the
                    // contact value is sent as returned.
                    val addressWidgetValue = addressInfoWidget.getViewData().cleaned()
                    val contactWidgetValue = contactInfoWidget.getViewData()
                    // Progress is shown and the button disabled to block repeat submissions until
                    // restoreSaveButton runs on a result.
                    saveButton.showProgress()
                    saveButton.isEnabled = false
                    shippingAddressViewModel.onReserve(addressWidgetValue, contactWidgetValue)
                }
            }
            // Address validity is routed through the view model rather than set directly. It
            // returns to this fragment through the addressValidity observer above.
            addressInfoWidget.setOnAddressInputValidation { isValid ->
                shippingAddressViewModel.setValidAddress(isValid)
            }
        }
    }

}
