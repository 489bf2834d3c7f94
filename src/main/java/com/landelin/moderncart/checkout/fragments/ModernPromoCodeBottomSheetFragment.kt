/*
 * Shows a bottom sheet where the user types a promo code and applies it through
 * ModernAddPromoCodeViewModel. The view model's LiveData drives the input's error text, the apply
 * button's enabled state and a progress overlay. Dependencies are injected in onAttach, before any
 * view callback uses them. The binding exists only between onCreateView and onDestroyView.
 * Observers are bound to viewLifecycleOwner, so they stop when the view is torn down.
 */
package com.landelin.moderncart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import com.landelin.cart.R
import com.landelin.cart.databinding.BottomSheetPromoCodeBinding
import com.landelin.cart.checkout.utils.PromoInfoStatus
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.moderncart.checkout.viewmodel.ModernAddPromoCodeViewModel
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.utils.ButtonStylingUtility

import javax.inject.Inject

class ModernPromoCodeBottomSheetFragment : BaseBottomSheetFragment() {

    var binding: BottomSheetPromoCodeBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var checkoutSessionRepository: ModernCheckoutSessionRepository

    /**
     * Lazy, so viewModelFactory, a lateinit injected in onAttach, is read on first use rather than
     * at construction, when it would still be uninitialized.
     */
    private val _addPromoCodeViewModel: ModernAddPromoCodeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ModernAddPromoCodeViewModel::class.java]
    }

    fun getAddPromoCodeViewModel(): ModernAddPromoCodeViewModel {
        return _addPromoCodeViewModel
    }

    /**
     * Injection must follow super.onAttach and precede onViewCreated, which reads
     * performanceMonitor, checkoutSessionRepository and the view model.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPromoCodeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy, which is why every other access
        // goes through binding?.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(
            ModernPromoCodeBottomSheetFragment::class.simpleName ?: "",
            "Apply Promo Code BottomSheet"
        )
        checkoutSessionRepository.setItemCount(0)
        binding?.closeButton?.setOnClickListener { dismiss() }
        binding?.cancelButton?.setOnClickListener { dismiss() }
        binding?.applyButton?.setOnClickListener {
            // A missing input or text is sent as an empty string.
            getAddPromoCodeViewModel().applyPromoCode(binding?.promoCodeInput?.getString() ?: "")
        }

        // The apply button is only enabled while a non-blank code is entered.
        binding?.promoCodeInput?.setOnTextChangedListener {
            binding?.promoCodeInput?.clearError()
            val promoCode = binding?.promoCodeInput?.getString() ?: ""
            if (promoCode.isBlank()) {
                // mutableLoading acts here as the apply button's enabled flag, because the loading
                // observer passes its value straight to setButtonEnabled. Blank input such as "
                // " posts false and disables the button, while "SAVE" posts true.
                getAddPromoCodeViewModel().mutableLoading.postValue(false)
            } else {
                getAddPromoCodeViewModel().mutableLoading.postValue(true)
            }
        }
        getAddPromoCodeViewModel().successMessage.observe(viewLifecycleOwner) {
            binding?.progressOverlay?.visibility = View.GONE
            // On success the overlay is hidden and this sheet's destination is popped from the
            // navigation stack.
            NavHostFragment.findNavController(this).navigateUp()
        }

        getAddPromoCodeViewModel().error.observe(viewLifecycleOwner) {
            binding?.progressOverlay?.visibility = View.GONE
            // A null error falls back to no_promocode_error. The button stays disabled until the
            // next text change posts true again.
            binding?.promoCodeInput?.showError(
                it ?: getString(R.string.no_promocode_error),
                ""
            )
            ButtonStylingUtility.setButtonEnabled(requireContext(), binding?.applyButton, false)
        }

        getAddPromoCodeViewModel().loading.observe(viewLifecycleOwner) {
            ButtonStylingUtility.setButtonEnabled(requireContext(), binding?.applyButton, it)
        }

        getAddPromoCodeViewModel().status.observe(viewLifecycleOwner) {
            binding?.promoCodeInput?.clearError()
            // Any status other than PromoCodeError shows the overlay, which only the success and
            // error observers hide again.
            when (it) {
                is PromoInfoStatus.PromoCodeError -> {
                    binding?.promoCodeInput?.showError(it.errorMsg, "")
                }

                else -> {
                    binding?.progressOverlay?.visibility = View.VISIBLE
                }
            }
        }

        // Only when a screen reader is on, the title's content description is built by formatting
        // add_promotion_code with the title's current text.
        if (ADAUtils.isScreenReaderEnabled(context)) {
            binding?.run {
                context?.let { ctx ->
                    ADAUtils.setContentDescription(
                        titleText,
                        ctx.getString(R.string.add_promotion_code).format(titleText.text)
                    )
                }
            }
        }
    }
}
