/*
 * Hosts a card entry sheet. onViewCreated wires the close and save buttons and prefills the inputs
 * when the view model reports an unsaved card. It also turns each validation effect into an error
 * on the matching field and, once the card is validated, sets a fragment result and pops the
 * sheet. The view model is created lazily through the injected factory, so it must not be read
 * before onAttach has run the injection. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.observeEvent
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.utils.ReservationCreditCardEffect
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentDrawCreditCardBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.ReservationCreditCardViewModel
import javax.inject.Inject

/**
 * Sheet of the draw entry where the shopper enters the card the draw charges if they win. The
 * card is checked field by field; a valid card is saved for the entry and the sheet closes.
 */
class DrawCreditCardBottomSheetFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var _binding: FragmentDrawCreditCardBinding? = null
    /**
     * Non-null view of _binding. The !! throws NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    val binding: FragmentDrawCreditCardBinding
        get() = _binding!!

    /**
     * Scoped to this fragment's ViewModelStore. The lazy block reads viewModelFactory, which is
     * set only in onAttach.
     */
    val viewModel: ReservationCreditCardViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ReservationCreditCardViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).provideShopComponent().injectDrawCreditCardBottomSheetFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDrawCreditCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.trackScreen(DrawCreditCardBottomSheetFragment::class.simpleName.orEmpty(), "Draw Credit Card")
        // The index handed to DrawCreditCardClickListener tells the buttons apart: close gets
        // defaultIndex and save gets 1.
        binding.closeButton.setOnClickListener(DrawCreditCardClickListener(this, DrawCreditCardClickListener.defaultIndex))
        binding.saveButton.setOnClickListener(DrawCreditCardClickListener(this, 1))
        binding.creditCardInfoLayout.initializeClickListener()

        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is SavedPaymentState.UnSavedCardAvailable) {
                // Only UnSavedCardAvailable prefills the inputs; any other state leaves the fields
                // as they are.
                binding.creditCardInfoLayout.prefillInputs(state.data.cardNumber, state.data.expireDate)
            }
        }
        viewModel.effect.observeEvent(viewLifecycleOwner) { effect ->
            when (effect) {
                ReservationCreditCardEffect.OnInvalidCardNumberEntered -> {
                    val message = getString(R.string.draw_credit_card_invalid_number)
                    // The same text is passed as both arguments of showCardNumberError, as it is
                    // for the expiration error below.
                    binding.creditCardInfoLayout.showCardNumberError(message, message)
                }
                ReservationCreditCardEffect.OnInvalidExpDateEntered -> {
                    val message = getString(R.string.draw_credit_card_invalid_expiration)
                    binding.creditCardInfoLayout.showExpirationError(message, message)
                }
                ReservationCreditCardEffect.OnInvalidCvvEntered ->
                    binding.creditCardInfoLayout.showCvvError(getString(R.string.draw_credit_card_invalid_cvv))
                ReservationCreditCardEffect.OnCreditCardValidated -> {
                    // The result is set before the pop, so a listener registered under REQUEST_KEY
                    // receives RESULT_SAVED as true.
                    setFragmentResult(REQUEST_KEY, bundleOf(RESULT_SAVED to true))
                    findNavController().popBackStack()
                }
            }
        }
        // Called at the end of every onViewCreated, after both observers are registered, so a
        // recreated view asks for the card info again.
        viewModel.getCreditCardInfo()
    }

    override fun onDestroyView() {
        // Cleared before super so the binding is not kept past the view's lifetime; binding throws
        // from here on.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * These keys must match those used by the code that listens for this sheet's result;
         * renaming them on one side only means the result is no longer received.
         */
        const val REQUEST_KEY = "draw_credit_card_result"
        const val RESULT_SAVED = "draw_credit_card_saved"
    }
}
