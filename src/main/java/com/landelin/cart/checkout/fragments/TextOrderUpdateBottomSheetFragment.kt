/*
 * Shows a bottom sheet where the user enters a phone number for text order updates and saves it.
 * Dependencies are injected in onAttach, the view model is built lazily from the injected factory,
 * and the binding exists only between onCreateView and onDestroyView. Each edit is checked locally
 * and pushed into the view model's effect stream as ValidPhone or InValidPhone. The observer then
 * enables or disables save, and later effects drive the loading indicator, error display, closing
 * the sheet, or an error dialog. Taps on the close icon and save button go to
 * TextOrderClickListener with indices 0 and 1.
 */
package com.landelin.cart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.cart.checkout.viewmodel.TextUpdateViewModel
import com.landelin.cart.databinding.BottomSheetTextUpdateBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.EditTextWidget
import javax.inject.Inject

class TextOrderUpdateBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * This is non-null only while the view exists. It is cleared in onDestroyView so the fragment
     * does not keep the view hierarchy alive.
     */
    var binding: BottomSheetTextUpdateBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    /**
     * Lazy, so the factory is read only on first use, after onAttach has injected it. Touching it
     * before injection throws UninitializedPropertyAccessException.
     */
    internal val textUpdateViewModel: TextUpdateViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TextUpdateViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetTextUpdateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(
            TextOrderUpdateBottomSheetFragment::class.simpleName.orEmpty(),
            "Text Order Update Fragment"
        )
        binding!!.saveButton.setButtonWidgetText(getString(R.string.button_save))
        // Progress is reset to 0 every time this sheet's view is created.
        checkoutSessionRepository.setProgress(0)
        binding!!.closeIcon.setOnClickListener(TextOrderClickListener(this, DEFAULT_INDEX))
        binding!!.saveButton.setOnClickListener(TextOrderClickListener(this, 1))

        binding!!.phoneNumberContainer.addPhoneNumberWatcher {
            // Any earlier error is cleared on each edit before the number is checked again.
            binding!!.phoneNumberContainer.clearError()
            val viewModel = textUpdateViewModel
            val phoneNumber = binding!!.phoneNumberContainer.getString()
            // Marks the entered number as valid or invalid, which enables or disables saving
            if (viewModel.phoneNumberValidator.isInvalid(phoneNumber)) {
                // Setting the value directly delivers the effect synchronously to the active
                // observer below, so the save button updates as the user types.
                viewModel.mutableViewEffect.setValue(TextUpdateViewModel.TextUpdateViewEffect.InValidPhone)
            } else {
                viewModel.mutableViewEffect.setValue(TextUpdateViewModel.TextUpdateViewEffect.ValidPhone)
            }
        }

        // Tied to viewLifecycleOwner, so effects stop arriving once the view is destroyed, before
        // onDestroyView nulls the binding.
        textUpdateViewModel.viewEffect.observe(viewLifecycleOwner) { event ->
            when (event) {
                is TextUpdateViewModel.TextUpdateViewEffect.ValidPhone -> {
                    binding!!.saveButton.isEnabled = true
                }

                is TextUpdateViewModel.TextUpdateViewEffect.InValidPhone -> {
                    binding!!.saveButton.isEnabled = false
                }

                is TextUpdateViewModel.TextUpdateViewEffect.PhoneValidationFailed -> {
                    binding!!.phoneNumberContainer.clearError()
                    EditTextWidget.showErrorMessage(binding!!.phoneNumberContainer, event.message)
                }

                is TextUpdateViewModel.TextUpdateViewEffect.PhoneValidationSuccess -> {
                    binding!!.phoneNumberContainer.clearError()
                    // Success here only shows the indicator; the sheet stays open until
                    // UpdateSuccess arrives.
                    binding!!.saveButton.setLoadingIndicatorVisible(true)
                }

                is TextUpdateViewModel.TextUpdateViewEffect.UpdateSuccess -> {
                    binding!!.saveButton.setLoadingIndicatorVisible(false)
                    findNavController().popBackStack()
                }

                is TextUpdateViewModel.TextUpdateViewEffect.UpdateFailed -> {
                    binding!!.saveButton.setLoadingIndicatorVisible(false)
                    // On failure the indicator is hidden and an error dialog appears, while the
                    // sheet stays open with the entered number.
                    AlertDialogUtil.showInfoDialogOptionalArgs(requireContext(), resources.getString(R.string.ERROR_ALERT_TITLE), resources.getString(R.string.ERROR_OCTC_MESSAGE),
                        resources.getString(R.string.ERROR_BUTTON_TITLE), R.color.CLR_FORCE_MAIN_BLUE)
                }
            }
        }

        // For accessibility users, the title's description becomes the screen-title template with
        // the visible title text formatted into it.
        if (ADAUtils.isAccessibilityEnabled(context)) {
            val titleLabel = binding!!.titleText
            // The context is nullable here, so the description is skipped when the fragment has no
            // context.
            context?.let {
                val stringTemplate = it.getString(R.string.accessibility_screen_title)
                val finalString = String.format(stringTemplate, titleLabel.text)
                ADAUtils.setAccessibilityDescription(titleLabel, finalString)
            }
        }
    }

    companion object {
        /**
         * Used for the close icon's listener; the save button passes 1 directly.
         */
        const val DEFAULT_INDEX = 0
    }
}
