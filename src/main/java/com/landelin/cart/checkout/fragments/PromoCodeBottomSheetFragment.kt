/*
 * Sends a typed promo code to AddPromoCodeViewModel and reacts to four of its LiveData streams.
 * The status and error streams show messages under the input, loading toggles an overlay, and
 * successMessage closes the sheet. Apply starts disabled and is enabled by the text listener
 * whenever the input is not blank; a server error disables it again until the next edit. On
 * success, the session repository's progress is set to 0 before navigating up.
 */
package com.landelin.cart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.checkout.utils.PromoInfoStatus
import com.landelin.cart.checkout.viewmodel.AddPromoCodeViewModel
import com.landelin.cart.databinding.BottomSheetPromoCodeBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.utils.ButtonStylingUtility
import javax.inject.Inject

/**
 * The sheet where the shopper types a promo code for the classic checkout. It closes once the code
 * is applied; a refused code shows the server's reason under the field.
 */
class PromoCodeBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Held only while the view exists and cleared in onDestroyView; the safe calls make late
     * listeners and observers do nothing.
     */
    var binding: BottomSheetPromoCodeBinding? = null

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    /** Lazy: the factory is injected in onAttach. */
    val addPromoCodeViewModel: AddPromoCodeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AddPromoCodeViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetPromoCodeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(
            PromoCodeBottomSheetFragment::class.simpleName.orEmpty(),
            "Apply Promo Code BottomSheet"
        )
        binding?.titleText?.text = getString(R.string.add_promotion_code)
        binding?.closeButton?.setOnClickListener { dismiss() }
        binding?.cancelButton?.setOnClickListener { dismiss() }
        // Styling and isEnabled are always changed together, so the button looks the way it
        // behaves; an empty field starts disabled.
        ButtonStylingUtility.setButtonStyle(requireContext(), binding?.applyButton, false)
        binding?.applyButton?.isEnabled = false
        binding?.applyButton?.setOnClickListener {
            // If the input is not there, the code sent is empty.
            addPromoCodeViewModel.applyPromoCode(binding?.promoCodeInput?.getString().orEmpty())
        }
        // Apply is offered only while a code is typed; an edit clears the last refusal.
        binding?.promoCodeInput?.setOnTextChangedListener { text ->
            binding?.promoCodeInput?.clearError()
            // Worked example: typing only spaces keeps Apply disabled, and typing "A" enables it.
            ButtonStylingUtility.setButtonStyle(requireContext(), binding?.applyButton, !text.isNullOrBlank())
            binding?.applyButton?.isEnabled = !text.isNullOrBlank()
        }
        // Each status clears the old error first, so a later non-error status removes a message
        // shown earlier; only PromoCodeError shows a message, passing its errorMsg for both
        // arguments.
        addPromoCodeViewModel.status.observe(viewLifecycleOwner) {
            binding?.promoCodeInput?.clearError()
            if (it is PromoInfoStatus.PromoCodeError) {
                binding?.promoCodeInput?.showError(it.errorMsg, it.errorMsg)
            }
        }
        addPromoCodeViewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding?.progressOverlay?.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // The message itself is not shown; its arrival alone resets the progress and closes this
        // sheet.
        addPromoCodeViewModel.successMessage.observe(viewLifecycleOwner) {
            checkoutSessionRepository.setProgress(0)
            NavHostFragment.findNavController(this).navigateUp()
        }
        addPromoCodeViewModel.error.observe(viewLifecycleOwner) {
            // A null error falls back to the generic no-promo-code string, and here the second
            // argument is empty, unlike on the status path.
            binding?.promoCodeInput?.showError(it ?: getString(R.string.no_promocode_error), "")
            ButtonStylingUtility.setButtonStyle(requireContext(), binding?.applyButton, false)
            binding?.applyButton?.isEnabled = false
        }
    }
}
