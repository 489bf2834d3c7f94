/*
 * Lists the promo codes applied to the checkout, together with the order total, taking both from
 * the checkout response held in CheckoutSessionRepository. Tapping a code asks for confirmation,
 * then covers the list with an overlay and asks PromotionSummaryViewModel to remove the code; the
 * overlay stays until that view model reports loading as false. The add button opens the
 * promo-code sheet, and the field holding it is hidden while the session reports the checkout as
 * locked.
 */
package com.landelin.cart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.landelin.cart.R
import com.landelin.cart.checkout.adapter.PromoCodeAdapter
import com.landelin.cart.checkout.viewmodel.PromotionSummaryViewModel
import com.landelin.cart.databinding.BottomSheetPromosBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.PromoCodeModel
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.utils.AlertDialogUtil
import javax.inject.Inject

/**
 * The promotions on the classic checkout: lists the applied codes with the order total, removes one
 * on confirmation, and opens the promo-code sheet to add another.
 */
class PromoBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set only between onCreateView and onDestroyView; the safe calls make callbacks that arrive
     * without a view do nothing.
     */
    var binding: BottomSheetPromosBinding? = null

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    @Inject
    lateinit var checkoutSessionUtil: CheckoutSessionUtil

    private val navArgs by navArgs<PromoBottomSheetFragmentArgs>()

    /**
     * Built on first use because viewModelFactory is injected only in onAttach.
     */
    val promotionSummaryViewModel: PromotionSummaryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PromotionSummaryViewModel::class.java]
    }

    /**
     * Items are cast to PromoCodeModel, which matches what showPromotions submits; cancelling
     * leaves the code applied and shows no overlay.
     */
    private val promoCodeAdapter = PromoCodeAdapter { item ->
        val promo = item as PromoCodeModel
        AlertDialogUtil.showCheckoutDialog(
            context = requireContext(),
            message = getString(R.string.remove_promo_code_message, promo.name),
            title = "",
            positiveButtonText = getString(R.string.button_remove),
            negativeButtonText = getString(R.string.button_cancel),
            positiveCallback = {
                binding?.progressLoaderOverlay?.visibility = View.VISIBLE
                promotionSummaryViewModel.removePromoCode(promo.name)
            },
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetPromosBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(PromoBottomSheetFragment::class.simpleName.orEmpty(), "Promotion Summary BottomSheet")
        binding?.promoCodeRecyclerview?.adapter = promoCodeAdapter
        binding?.applyPromoCode?.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_promoFragment_to_promoCodeFragment)
        }
        binding?.applyPromoImg?.setOnClickListener { binding?.applyPromoCode?.performClick() }
        binding?.closeBtnPromoTxt?.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
        // A promo can't be added on top of a locked checkout.
        binding?.promoTextInputLayout?.visibility = if (checkoutSessionUtil.isCheckoutLocked()) View.GONE else View.VISIBLE
        // Any change to the session's checkout response rebuilds the list and the total, including
        // the value already held when observation starts.
        checkoutSessionRepository.checkoutResponseView.observe(viewLifecycleOwner) { showPromotions(it) }
        // The spinner follows loading both ways, but the overlay is only cleared here; only the
        // remove confirmation makes it visible.
        promotionSummaryViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding?.loadingPb?.visibility = if (loading) View.VISIBLE else View.GONE
            if (!loading) binding?.progressLoaderOverlay?.visibility = View.GONE
        }
        promotionSummaryViewModel.errorMessage.observe(viewLifecycleOwner) {
            AlertDialogUtil.showAlert(requireContext(), getString(R.string.button_ok), it, getString(R.string.error), false)
        }
    }

    /** The applied codes come from the checkout's order summary (its PROMOTION rows). */
    private fun showPromotions(response: CheckoutResponse?) {
        // Worked example: rows [PROMOTION "SAVE10", PROMOTION with a blank code, SUBTOTAL, TOTAL
        // "$42.00"] give one promo, SAVE10, and a summary of the title followed by "$42.00"; null
        // rows and blank codes are dropped.
        val promos = response?.orderSummary.orEmpty().filterNotNull()
            .filter { it.type == "PROMOTION" && !it.promoCode.isNullOrBlank() }
            .map { PromoCodeModel("Promo", it.promoCode.orEmpty(), it.displayText) }
        promoCodeAdapter.submitList(promos)
        // The prompt appears when no promo qualifies, which includes a null response.
        binding?.disabledPrompt?.visibility = if (promos.isEmpty()) View.VISIBLE else View.GONE
        // The total falls back in order: the displayAmount of the last TOTAL row, then the
        // totalAmount navigation argument, then, if that argument is empty, the display amount
        // that the session repository picks from the summary rows. A TOTAL row whose displayAmount
        // is null also falls through.
        val total = response?.orderSummary.orEmpty().filterNotNull().lastOrNull { it.type == "TOTAL" }?.displayAmount
            ?: navArgs.totalAmount.ifEmpty { CheckoutSessionRepository.firstDisplayAmount(response?.orderSummary.orEmpty().filterNotNull()) }
        binding?.summaryPrompt?.text = "${getString(R.string.order_summary_title)} $total"
    }
}
