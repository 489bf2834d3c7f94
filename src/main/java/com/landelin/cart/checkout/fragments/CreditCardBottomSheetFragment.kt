/*
 * Collects a new card's number, expiry and CVV in a bottom sheet, wiring each button, field focus
 * and the CVV key events to listener objects that receive this fragment and an integer code. The
 * view model's creditCardInfoStatus decides the outcome: every emission first clears all three
 * field errors, then either marks one field or, on Success, closes the sheet. A card already held
 * in the session pre-fills number and expiry when the view is built, and a scan result delivered
 * through the fragment result API fills them later. Dependencies are injected in onAttach, before
 * any view callback runs.
 */
package com.landelin.cart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.cart.checkout.utils.CreditCardInfoStatus
import com.landelin.cart.checkout.viewmodel.CreditCardViewModel
import com.landelin.cart.databinding.BottomSheetCreditCardBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.fragments.ScanCreditCardBottomSheetFragment
import javax.inject.Inject

/**
 * A new card for the classic checkout: number, expiry and CVV (typed or scanned). Saving checks the
 * form ([CreditCardClickListener]) and keeps the card in the checkout session as the payment.
 */
class CreditCardBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that can fire later read it
     * with safe calls, so a torn-down view is skipped.
     */
    var binding: BottomSheetCreditCardBinding? = null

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

    /**
     * Created on first access with the injected factory, so it must not be read before onAttach
     * has run injection; scoped to this fragment.
     */
    val creditCardViewModel: CreditCardViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CreditCardViewModel::class.java]
    }

    /** The card brand read from the number's first digits ("visa", "mastercard", "amex", "discover"). */
    val cardType: String
        get() = cardTypeOf(binding?.cardNumber?.getString().orEmpty())

    /**
     * Injection runs here, before any view is created, so every lateinit field is set by
     * onViewCreated; the cast throws if the application does not implement CartComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetCreditCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view hierarchy while it stays on the
        // back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(CreditCardBottomSheetFragment::class.simpleName.orEmpty(), "Credit Card BottomSheet")
        // Local non-null copy for the wiring below; if the view is already gone, nothing is wired.
        val binding = binding ?: return
        binding.closeButton.setOnClickListener(CreditCardClickListener(this, 0))
        binding.backButton.setOnClickListener(CreditCardClickListener(this, 1))
        binding.saveButton.setOnClickListener(CreditCardClickListener(this, 2))
        binding.scanCardButton.setOnClickListener(CreditCardClickListener(this, 3))
        binding.cvvInfo.setOnClickListener(CreditCardClickListener(this, 4))
        binding.cardNumber.onFocusChangeListener = CreditCardFocusChangeListener(this, 0)
        binding.expirationDate.onFocusChangeListener = CreditCardFocusChangeListener(this, 1)
        binding.cvv.onFocusChangeListener = CreditCardFocusChangeListener(this, 2)
        binding.cvv.setOnKeyListener(CreditCardKeyListener(this))
        // Pre-fills from the repository reached through the view model, not the injected one; the
        // CVV is never restored.
        creditCardViewModel.checkoutSessionRepository.creditCard?.let {
            binding.cardNumber.setEditTextValue(it.cardNumber)
            binding.expirationDate.setEditTextValue(it.expireDate)
        }
        creditCardViewModel.creditCardInfoStatus.observe(viewLifecycleOwner) { status ->
            this.binding?.cardNumber?.clearError()
            this.binding?.expirationDate?.clearError()
            this.binding?.cvv?.clearError()
            when (status) {
                is CreditCardInfoStatus.CardNumberError -> this.binding?.cardNumber?.showError(status.errorMsg, status.errorMsg)
                is CreditCardInfoStatus.ExpireDateError -> this.binding?.expirationDate?.showError(status.errorMsg, status.errorMsg)
                is CreditCardInfoStatus.CvvError -> this.binding?.cvv?.showError(status.errorMsg, status.errorMsg)
                CreditCardInfoStatus.Success -> NavHostFragment.findNavController(this).navigateUp()
            }
        }
        // A scanned card fills the number and expiry; the CVV is never on the scan.
        setFragmentResultListener(ScanCreditCardBottomSheetFragment.SCAN_CREDIT_CARD_REQUEST_KEY) { _, result ->
            val month = result.getString(ScanCreditCardBottomSheetFragment.KEY_EXPIRATION_MONTH).orEmpty()
            val year = result.getString(ScanCreditCardBottomSheetFragment.KEY_EXPIRATION_YEAR).orEmpty()
            // The number is written without the emptiness check the expiry gets below.
            this.binding?.cardNumber?.setEditTextValue(result.getString(ScanCreditCardBottomSheetFragment.KEY_CARD_NUMBER))
            if (month.isNotEmpty() && year.isNotEmpty()) {
                // Example: month "3" and year "2027" give "03/27"; if either is missing, the
                // expiry field keeps its value.
                this.binding?.expirationDate?.setEditTextValue("${month.padStart(2, '0')}/${year.takeLast(2)}")
            }
        }
    }

    /** The brand icon follows the field in focus: 5 number, 4 expiry, 3 CVV. */
    fun setIconImage(field: Int, hasFocus: Boolean) {
        val binding = binding ?: return
        // binding.h is shown while the reporting field has focus and hidden when it loses it.
        binding.h.visibility = if (hasFocus) View.VISIBLE else View.GONE
        binding.cardIcon.setImageResource(
            when {
                !hasFocus -> R.drawable.ic_card_generic
                // Only field code 3 picks the CVV image; losing focus or any other code shows the
                // generic card.
                field == 3 -> R.drawable.ic_card_cvv
                else -> R.drawable.ic_card_generic
            }
        )
    }

    companion object {
        /**
         * Checked top to bottom, first match wins: "4111…" is visa, "5412…" or "2221…" mastercard,
         * "3782…" amex, "6011…" discover, and an empty or other string "unknown".
         */
        fun cardTypeOf(number: String): String = when {
            number.startsWith("4") -> "visa"
            number.matches(Regex("5[1-5].*|2[2-7].*")) -> "mastercard"
            number.matches(Regex("3[47].*")) -> "amex"
            number.startsWith("6") -> "discover"
            else -> "unknown"
        }
    }
}

/** The scan step of the card sheet: opens the camera scanner, whose result fills the form. */
internal suspend fun runCreditCardStep(fragment: CreditCardBottomSheetFragment) {
    // Opens the scanner; its result returns through the fragment result listener registered in
    // onViewCreated.
    NavHostFragment.findNavController(fragment).navigate(R.id.action_creditCardFragment_to_scanCreditCardFragment)
}
