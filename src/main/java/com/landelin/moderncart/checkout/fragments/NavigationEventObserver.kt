/*
 * Maps integer navigation event codes for the place-order fragment onto navigation actions, and
 * maps one code onto a checkout step change instead.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.navigation.ActionOnlyNavDirections
import com.landelin.core.extensions.navigate
import com.landelin.moderncart.R

internal class NavigationEventObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment
) : Function1<Int?, Unit> {

    // Maps navigation event codes to their destinations
    override fun invoke(event: Int?) {
        // A null or unlisted code does nothing.
        when (event) {
            // The promo destination receives the fragment's orderNote as its totalAmount argument.
            7 -> fragment.navigate(
                ModernCheckoutPlaceOrderFragmentDirections.actionModernPromoFragment(
                    totalAmount = fragment.orderNote
                )
            )

            8 -> fragment.navigate(ActionOnlyNavDirections(R.id.action_modernCheckoutPlaceOrderFragment_to_paymentMethodFragment))

            9 -> fragment.navigate(ActionOnlyNavDirections(R.id.action_modernCheckoutPlaceOrderFragment_to_giftCardFragment))

            10 -> {
                // Code 10 does not navigate; it only sets the repository's checkout step to 0.
                fragment.checkoutSessionRepository.setCheckoutStep(0)
            }

            12 -> fragment.navigate(ActionOnlyNavDirections(R.id.action_modernCheckoutPlaceOrderFragment_to_creditCardFragment))

            11 -> fragment.navigate(ActionOnlyNavDirections(R.id.action_modernCheckoutPlaceOrderFragment_to_orderConfirmationFragment))
        }
    }
}
