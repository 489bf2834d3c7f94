/*
 * Shows the promo codes applied to the checkout as a bottom sheet list and lets the user remove
 * one after a confirmation dialog. Dependencies are injected in onAttach, the view binding lives
 * from onCreateView to onDestroyView, and onViewCreated wires the click handlers, the adapter and
 * every observer. The checkout response from the repository becomes promo rows, which go through
 * the view model's status LiveData into the adapter. The view model's loading and result LiveData
 * toggle the progress bar, the close button and the blocking overlay.
 */
package com.landelin.moderncart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.landelin.cart.R
import com.landelin.cart.checkout.adapter.PromoCodeAdapter
import com.landelin.cart.databinding.BottomSheetPromosBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.cart.utils.CartUtil
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.moderncart.checkout.viewmodel.ModernPromotionSummaryViewModel
import com.landelin.repositories.checkout.model.domain.PromoCodeModel
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncheckout.model.domain.ModernPromotionsModel
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.utils.ButtonStylingUtility
import javax.inject.Inject

class ModernPromoBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. and a
     * callback arriving after the view is gone does nothing.
     */
    private var binding: BottomSheetPromosBinding? = null

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so that viewModelFactory is read on first use, after onAttach has injected it; touching
     * this earlier would throw on the uninitialized lateinit factory.
     */
    private val promotionSummaryViewModel: ModernPromotionSummaryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ModernPromotionSummaryViewModel::class.java)
    }

    @Inject
    lateinit var checkoutSessionRepository: ModernCheckoutSessionRepository

    @Inject
    lateinit var checkoutSessionUtil: ModernCheckoutSessionUtilImp

    private lateinit var promoCodeAdapter: PromoCodeAdapter

    /**
     * Injection runs here, before onCreateView and onViewCreated read any injected field.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPromosBinding.inflate(inflater, container, false)
        // binding was assigned on the previous line, so the !! cannot fail here.
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenName = ModernPromoBottomSheetFragment::class.simpleName
        performanceMonitor.setSessionLabel(screenName ?: "", "Promotion Summary BottomSheet")

        // The repository's item count is reset to 0 each time this view is created.
        checkoutSessionRepository.setItemCount(0)

        // The promo entry field is hidden whenever isSameAsShipping is true and shown otherwise.
        binding?.promoTextInputLayout?.visibility =
            if (checkoutSessionUtil.isSameAsShipping) View.GONE else View.VISIBLE

        // Each view gets its own index (0, 1 or 2) in the listener it is given.
        binding?.applyPromoImg?.setOnClickListener(ButtonClickListener(this, 0))
        binding?.promoTextInputLayout?.setOnClickListener(ContactInfoClickListener(0))
        binding?.applyPromoCode?.setOnClickListener(ButtonClickListener(this, 1))
        binding?.closeBtnPromoTxt?.setOnClickListener(ButtonClickListener(this, 2))

        // With accessibility on, the disabled prompt's spoken text is its visible text formatted
        // into the item name title string.
        if (ADAUtils.isAccessibilityEnabled(context)) {
            binding?.apply {
                getContext()?.let { ctx ->
                    ADAUtils.setAccessibilityText(
                        disabledPrompt,
                        String.format(ctx.getString(R.string.ada_item_name_title), disabledPrompt.text)
                    )
                }
            }
        }

        // The cast throws if the adapter passes anything other than a PromoCodeModel; the overlay
        // is shown only after the user confirms, and only a type other than "Gift Card" calls
        // removePromoCode by name.
        promoCodeAdapter = PromoCodeAdapter { promoCode ->
            promoCode as PromoCodeModel
            context?.let {
                CustomAlertDialog.showConfirmationDialogWithDefaults(
                    context = it,
                    listener = {
                        binding?.progressLoaderOverlay?.visibility = View.VISIBLE
                        if (promoCode.type != "Gift Card") {
                            promotionSummaryViewModel.removePromoCode(promoCode.name)
                        }
                    })
            }
        }

        binding?.promoCodeRecyclerview?.let {
            CartUtil.setupDefaultDecoration(it, requireContext())
        }
        binding?.promoCodeRecyclerview?.adapter = promoCodeAdapter
        // First of two observers on the same response; this one rebuilds the list and the second
        // one, further down, sets the summary title.
        checkoutSessionRepository.checkoutResponseLive.observe(
            viewLifecycleOwner
        ) { response ->
            // Collects the applied promotions with a non-blank code as promo code rows
            val promotions = response.promotion?.cart?.promotions
            val promoCodes = ArrayList<PromoCodeModel>()
            // For example, promotions with codes "SAVE10" and "   " give one row, because the
            // blank code is skipped.
            promotions?.forEach { promotion: ModernPromotionsModel ->
                if (promotion.code.isNotBlank()) {
                    promoCodes.add(PromoCodeModel("Promo", promotion.code, promotion.description))
                }
            }
            // A null or empty promotions list is a finished load too: it shows an empty list.
            promotionSummaryViewModel.mutableIsLoading.postValue(false)
            // postValue delivers on the main thread later, where the status observer hands the
            // rows to the adapter.
            promotionSummaryViewModel.mutableStatus.postValue(promoCodes)
        }

        // While loading, the progress bar replaces the close button; once loading ends, the close
        // button is re-enabled and shown again.
        promotionSummaryViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding?.loadingPb?.visibility = View.VISIBLE
                binding?.closeBtnPromoTxt?.visibility = View.GONE
            } else {
                ButtonStylingUtility.setButtonEnabled(requireContext(),binding?.closeBtnPromoTxt, true)
                binding?.loadingPb?.visibility = View.GONE
                binding?.closeBtnPromoTxt?.visibility = View.VISIBLE
            }
        }


        promotionSummaryViewModel.status.observe(viewLifecycleOwner) {
            // status carries an untyped value, so it is cast to a list and entries that are not
            // PromoCodeModel are dropped; a value that is not a list submits null.
            promoCodeAdapter.submitList((it as? List<*>)?.filterIsInstance<PromoCodeModel>())
        }

        // Success, message, error and applied-promo updates each hide the overlay shown when a
        // removal is confirmed.
        promotionSummaryViewModel.successMessage.observe(viewLifecycleOwner) {
            binding?.progressLoaderOverlay?.visibility = View.GONE
        }

        promotionSummaryViewModel.mutableMessage.observe(viewLifecycleOwner) {
            binding?.progressLoaderOverlay?.visibility = View.GONE
        }

        promotionSummaryViewModel.errorMessage.observe(viewLifecycleOwner) {
            binding?.progressLoaderOverlay?.visibility = View.GONE
        }

        promotionSummaryViewModel.appliedPromo.observe(viewLifecycleOwner) {
            binding?.progressLoaderOverlay?.visibility = View.GONE
        }

        checkoutSessionRepository.checkoutResponseLive.observe(viewLifecycleOwner) {
            // The title is the order summary string followed by the first summary code taken from
            // the response's orderSummary.
            binding?.summaryPrompt?.text = "${getString(R.string.order_summary_title)} ${ModernCheckoutSessionRepository.firstSummaryCode(it.orderSummary)}"
        }
    }
}
