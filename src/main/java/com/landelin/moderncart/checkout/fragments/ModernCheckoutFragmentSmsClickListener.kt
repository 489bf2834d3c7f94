package com.landelin.moderncart.checkout.fragments

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.core.extensions.safeNavigate
import com.landelin.reusuableui.widget.TextUpdateWidget

/**
 * SMS ACTION LISTENERS - UI handlers for terms, privacy, phone number and text-order toggle
 * Function: (TextUpdateWidgetEffect) -> Unit
 */
internal class ModernCheckoutFragmentSmsClickListener constructor(private val fragment: ModernCheckoutFragment) : (TextUpdateWidget.TextUpdateWidgetEffect) -> Unit {
    override fun invoke(effect: TextUpdateWidget.TextUpdateWidgetEffect) {
        // Terms and privacy open the same destination. Only the PAGE_TYPE argument tells them
        // apart.
        when (effect) {
                        is TextUpdateWidget.TextUpdateWidgetEffect.OnTermsClick -> {
                            // Navigate to terms page
                            val bundle = bundleOf("PAGE_TYPE" to "Terms of Use")
                            NavHostFragment.findNavController(fragment).navigate(R.id.termsPrivacyFragment, bundle, null, null)
                        }
                        is TextUpdateWidget.TextUpdateWidgetEffect.OnPrivacyClick -> {
                            // Navigate to privacy page
                            val bundle = bundleOf("PAGE_TYPE" to "Privacy Policy")
                            NavHostFragment.findNavController(fragment).navigate(R.id.termsPrivacyFragment, bundle, null, null)
                        }
                        is TextUpdateWidget.TextUpdateWidgetEffect.OnPhoneNumberClick -> {
                            // Navigate to verify123Fragment
                            fragment.safeNavigate(ModernCheckoutFragmentDirections.actionModernCheckoutFragmentToVerify123Fragment())
                        }
                        is TextUpdateWidget.TextUpdateWidgetEffect.OnToggleStatusChange -> {
                            // Delegate to ViewModel for any business logic
                            fragment.checkoutViewModel.updateTextOrderStatus(
                                if (effect.isChecked) 1 else 0,
                                effect.phone
                            )
                        }
                    }
    }
}

/** The SMS widget's listener of the checkout screen, by the name the contact observer uses. */
internal typealias SmsClickListener = ModernCheckoutFragmentSmsClickListener
