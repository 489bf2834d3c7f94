/*
 * Routes effects from the SMS opt-in widget. A toggle change passes the checked flag and phone to
 * updateSmsOptIn on the checkout view model. The privacy and terms links open the same webview
 * destination, and a phone number click moves to the edit-phone screen.
 */
package com.landelin.cart.checkout.fragments

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.core.extensions.navigateSafely
import com.landelin.reusuableui.widget.TextUpdateWidget

internal class CheckoutSmsClickListener(private val fragment: CheckoutFragment) :
    (TextUpdateWidget.TextUpdateWidgetEffect) -> Unit {
    override fun invoke(effect: TextUpdateWidget.TextUpdateWidgetEffect) {
        // The privacy and terms branches differ only in the PAGE_TYPE value in the Bundle. The
        // phone branch uses navigateSafely with action-only directions, which carry no arguments.
        when (effect) {
            is TextUpdateWidget.TextUpdateWidgetEffect.OnToggleStatusChange -> fragment.checkoutViewModel()
                .updateSmsOptIn(effect.isChecked, effect.phone)

            is TextUpdateWidget.TextUpdateWidgetEffect.OnPrivacyClick -> NavHostFragment.findNavController(fragment).navigate(
                R.id.webviewFragment,
                bundleOf("PAGE_TYPE" to "Privacy Policy")
            )

            is TextUpdateWidget.TextUpdateWidgetEffect.OnTermsClick -> NavHostFragment.findNavController(fragment).navigate(
                R.id.webviewFragment,
                bundleOf("PAGE_TYPE" to "Terms of Use")
            )

            is TextUpdateWidget.TextUpdateWidgetEffect.OnPhoneNumberClick -> fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_checkout_to_in_store_edit_phone_number_fragment)
            )
        }
    }
}
