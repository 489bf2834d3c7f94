/*
 * Shows a bottom sheet where the user enters a billing address or reuses the delivery address.
 * Dependencies are injected in onAttach before any view work, and onCreateView inflates the
 * binding. onViewCreated wires the click, validation and spacing callbacks and observes two
 * LiveData streams from AddressViewModel. Billing state feeds bindBillingAddress, which fills the
 * address widget and decides whether the zip code is locked. Validation state either closes the
 * sheet and advances checkout progress or shows an address-verification dialog. The binding exists
 * only between onCreateView and onDestroyView, and `binding` throws outside that window.
 */
package com.landelin.cart.checkout.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.cart.checkout.utils.AddressValidationState
import com.landelin.cart.checkout.viewmodel.AddressViewModel
import com.landelin.cart.databinding.BottomSheetBillingAddressBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.dialog.AvsAlertDialog
import com.landelin.reusuableui.utils.ADAUtils
import javax.inject.Inject

/**
 * BillingAddressBottomSheetFragment
 *
 * Displays a bottom sheet to enter or select a billing address.
 *
 * Responsibilities:
 * - Collects and validates billing address input.
 * - Drives UI state via [AddressViewModel].
 *
 * Behavior:
 * - Manages button state and zip code lock logic.
 *
 * Lifecycle:
 * - Observes [BillingAddressState] and [AddressValidationState].
 *
 * Key Integrations:
 * - Uses [AddressViewModel], [BillingAddressModel], and Navigation API.
 */
class BillingAddressBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Null before onCreateView and after onDestroyView, so the fragment holds no views beyond the
     * view lifecycle.
     */
    private var billingAddressBinding: BottomSheetBillingAddressBinding? = null

    /**
     * This field and the three injected fields below are filled by the inject call in onAttach;
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    @Inject
    lateinit var checkoutSessionUtil: CheckoutSessionUtil

    // Lazy-initialized ViewModel instance for the billing address screen.
    private val billingAddressViewModel: AddressViewModel by lazy {
        // viewModelFactory is lateinit, so this lazy block must first run after onAttach; passing
        // this fragment as owner scopes the ViewModel to the fragment, not the activity.
        ViewModelProvider(this, viewModelFactory).get(AddressViewModel::class.java)
    }
    /**
     * Returns the same lazy instance to callers elsewhere in the module.
     */
    internal val viewModel: AddressViewModel get() = billingAddressViewModel

    companion object {

        /**
         * Binds a [BillingAddressModel] to the bottom sheet UI.
         * It updates the address widget and the zip code lock based on the checkout state.
         */
        fun BillingAddressBottomSheetFragment.bindBillingAddress(model: BillingAddressModel) {

            // Setting isChecked from code fires the checked-change listener registered in
            // onViewCreated when the value actually changes.
            binding.checkBox.isChecked = model.isDeliveryAddress

            // Three outcomes: an invalid checkout keeps the model zip, unlocked; a checked box
            // with a matching zip uses the store zip, locked; every other case keeps the model
            // zip, unlocked.
            val zipCode = if (!checkoutSessionUtil.isCheckoutValid()) {
                /* checkout is not valid, so don't set zip code from store and keep the address zip code */
                updateZipLock(true)
                model.zipCode
            } else {
                /* check if delivery is same as billing then set the ZipCode from store */
                if (binding.checkBox.isChecked && billingAddressViewModel.isZipCodeMatch(model.zipCode)) {
                    val storeZipCode = billingAddressViewModel.findZipCode()
                    // The box is checked on this branch, so this always passes false and shows the
                    // locked message.
                    updateZipLock(!binding.checkBox.isChecked)
                    storeZipCode
                } else {
                    updateZipLock(true)
                    model.zipCode
                }
            }

            // copy replaces only zipCode and keeps every other field from the mapped delivery
            // address.
            binding.addressInfoWidget.setAddressInfo(
                model.mapDeliveryAddressModel().copy(zipCode = zipCode)
            )
        }

    }

    /**
     * The non-null assertion throws NullPointerException if called before onCreateView or after
     * onDestroyView.
     */
    internal val binding get() = billingAddressBinding!!

    /**
     * enabled = true hides the locked message and shows the zip helper; false shows the message
     * and hides the helper.
     */
    internal fun updateZipLock(enabled: Boolean) {
        binding.zipLockedMessage.visibility = if (!enabled) View.VISIBLE else View.GONE
        binding.addressInfoWidget.setZipCodeHelperVisible(enabled)
    }

    /**
     * The application must implement CartComponentProvider, otherwise the cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((requireActivity().application) as CartComponentProvider)
            .getCartComponent()
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Each key event builds a new BottomSheetBackKeyListener and returns its result, which
        // decides whether the dialog consumes the key.
        dialog.setOnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent ->
            BottomSheetBackKeyListener(this, 0).onKey(
                dialogInterface,
                keyCode,
                event
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        billingAddressBinding = BottomSheetBillingAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        billingAddressBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(BillingAddressBottomSheetFragment::class.simpleName ?: "", "Checkout Billing Address BottomSheet")

        /* Update the Progress Bar View*/
        checkoutSessionRepository.setProgress(0)
        binding.progressButton.setButtonWidgetText(getString(R.string.button_continue))
        // Stays disabled until the widget's validation callback reports valid input.
        binding.progressButton.setEnabled(false)
        binding.contentLayout.visibility = View.VISIBLE

        // The leading and trailing icons both pop the back stack, closing the sheet.
        binding.leadingIcon.setOnClickListener {
            /* Navigate back to checkout view*/
            NavHostFragment.findNavController(this@BillingAddressBottomSheetFragment).popBackStack()
        }

        binding.trailingIcon.setOnClickListener {
            /* Navigate back to checkout view*/
            NavHostFragment.findNavController(this@BillingAddressBottomSheetFragment).popBackStack()
        }

        binding.progressButton.setOnClickListener {
            // Clears focus so no address field keeps it while the click handler runs; the result
            // arrives later through validationState.
            binding.addressInfoWidget.clearFocus()
            BillingAddressClickListener(this, 2).onClick(it)
        }

        binding.addressInfoWidget.setOnAddressInputValidation {
            binding.progressButton.setEnabled(it)
        }

        /* this is to remove the focus from the address line input fields.*/
        binding.contentLayout.setOnClickListener {
            binding.addressInfoWidget.clearFocus()
        }

        // Also fires for the programmatic isChecked writes further down and in bindBillingAddress.
        binding.checkBox.setOnCheckedChangeListener { button, checked ->
            BillingAddressCheckedChangeListener(this).onCheckedChanged(button, checked)
        }

        /* update the UI views once the user billing address state is changed */
        billingAddressViewModel.billingState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BillingAddressState.FullBillingInformation -> {
                    // Full and partial billing information are bound the same way.
                    bindBillingAddress(state.billingAddress)
                }
                is BillingAddressState.PartialBillingInformation -> {
                    bindBillingAddress(state.billingAddress)
                }
                else -> {
                    // For any other state, the store zip is filled and locked only when checkout
                    // is valid; otherwise the widget is left as it is.
                    if (checkoutSessionUtil.isCheckoutValid()) {
                        binding.addressInfoWidget.setZipCodeInfo(billingAddressViewModel.findZipCode())
                        updateZipLock(false)
                    }
                }
            }

        }

        // Only the two AVS states are handled; any other validation state is ignored.
        billingAddressViewModel.validationState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AddressValidationState.AvsVerified -> {
                    binding.progressButton.hideProgress(getString(R.string.button_continue))
                    // After the sheet closes, progress is set to 13 when the same-address box is
                    // unchecked and to 4 when it is checked.
                    NavHostFragment.findNavController(this).popBackStack()
                    if (!binding.checkBox.isChecked) { /* user unchecks use same Address ... */
                        checkoutSessionRepository.setProgress(13)
                    } else {
                        checkoutSessionRepository.setProgress(4)
                    }
                }
                is AddressValidationState.AvsUnVerified -> {

                    binding.progressButton.hideProgress(getString(R.string.button_continue))
                    // The sheet stays open; a null avsAddress falls back to an empty zip and an
                    // empty list of lines.
                    AvsAlertDialog(
                        requireActivity(),
                        checkoutSessionUtil.getShippingMethod(
                            state.avsAddress?.zipCode ?: "",
                            state.avsAddress?.addressLines ?: emptyList()
                        ),
                        null
                    ).show()
                }
            }
        }

        binding.addressInfoWidget.setUpdateBottomSpacerView { errFlag, logValue ->
            if (errFlag) {
                // The spacer height is a share of the full screen height, for example 2400 px / 4
                // = 600 px; INVISIBLE keeps that space in the layout, unlike GONE.
                binding.space.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels / logValue
                binding.space.visibility = View.INVISIBLE
            } else {
                binding.space.visibility = View.GONE
            }
        }

        // The keyboard-removal and key callbacks both collapse the spacer.
        binding.addressInfoWidget.setRemoveKeyboardSpace {
            binding.space.visibility = View.GONE
        }

        binding.addressInfoWidget.setOnKeyListener {
            binding.space.visibility = View.GONE
        }

        // Only address fields are shown, not name fields.
        binding.addressInfoWidget.setNameInfoVisible(false)
        binding.contentLayout.visibility =
            billingAddressViewModel.let { viewModel ->
                val mapData = viewModel.checkoutSessionUtil
                // Overrides the VISIBLE set earlier: the content is hidden for guest checkout, or
                // when payment is incomplete and checkout is invalid. The checkbox is then set to
                // the inverse of useSameAddressView, which fires its listener.
                if (mapData.isGuestCheckout() || (!mapData.isPaymentComplete() && !mapData.isCheckoutValid())) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

        // map the billing address with delivery address
        binding.checkBox.isChecked = !(checkoutSessionRepository.useSameAddressView.value as Boolean)

        // With TalkBack on, the header's spoken text is built by formatting the screen-title
        // template with the header's own text.
        if (ADAUtils.isTalkBackEnabled(context)) {
            binding.headerTitle.let { headerTitle ->
                context?.getString(R.string.accessibility_screen_title)?.let { announcement ->
                    val tts = String.format(announcement, headerTitle.text)
                    ADAUtils.setAccessibilityText(headerTitle, tts)
                }
            }
        }
    }
}
