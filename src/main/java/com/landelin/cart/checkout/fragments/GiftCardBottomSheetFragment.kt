/*
 * Shows a gift card form in a bottom sheet whose close, cancel and apply buttons each get a
 * GiftCardClickListener with its own code. Four LiveData streams of AddGiftCardViewModel drive the
 * view: status marks the card number or PIN field, loading shows an overlay and disables apply
 * while a request runs, error puts a message on the card number field, and successMessage records
 * progress in the checkout session and closes the sheet. Injection in onAttach must come before
 * the lazy view model is first read.
 */
package com.landelin.cart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.cart.checkout.utils.PromoInfoStatus
import com.landelin.cart.checkout.viewmodel.AddGiftCardViewModel
import com.landelin.cart.databinding.BottomSheetGiftCardBinding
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
 * Puts a gift card (number and PIN) on the classic checkout as payment; closes once it is applied.
 */
class GiftCardBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; observers reach it with safe calls.
     */
    var binding: BottomSheetGiftCardBinding? = null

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

    val giftCardViewModel: AddGiftCardViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AddGiftCardViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetGiftCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(GiftCardBottomSheetFragment::class.simpleName.orEmpty(), "Gift Card BottomSheet")
        binding?.titleText?.text = getString(R.string.order_confirmation_payment_gift_card)
        binding?.closeButton?.setOnClickListener(GiftCardClickListener(this, 0))
        binding?.cancelButton?.setOnClickListener(GiftCardClickListener(this, 1))
        binding?.applyButton?.setOnClickListener(GiftCardClickListener(this, 2))
        giftCardViewModel.status.observe(viewLifecycleOwner) {
            // Both fields are cleared on every status, so any status other than the two errors
            // simply removes earlier errors.
            binding?.giftCardNumber?.clearError()
            binding?.pin?.clearError()
            when (it) {
                is PromoInfoStatus.GiftCardError -> binding?.giftCardNumber?.showError(it.errorMsg, it.errorMsg)
                is PromoInfoStatus.PinError -> binding?.pin?.showError(it.errorMsg, it.errorMsg)
                else -> Unit
            }
        }
        // While loading, apply is restyled and disabled, so a second apply cannot start while one
        // is running.
        giftCardViewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding?.progressOverlay?.visibility = if (loading) View.VISIBLE else View.GONE
            ButtonStylingUtility.setButtonStyle(requireContext(), binding?.applyButton, !loading)
            binding?.applyButton?.isEnabled = !loading
        }
        // Any error message from the view model lands on the card number field, never on the PIN.
        giftCardViewModel.error.observe(viewLifecycleOwner) { binding?.giftCardNumber?.showError(it, it) }
        giftCardViewModel.successMessage.observe(viewLifecycleOwner) {
            // Progress value 7 is stored before the sheet closes; the success payload itself is
            // not used.
            checkoutSessionRepository.setProgress(7)
            NavHostFragment.findNavController(this).navigateUp()
        }
    }
}
