package com.landelin.cart.fragment

import androidx.lifecycle.Observer
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.reusuableui.utils.AlertDialogUtil

/** Cart quick pay: the client token arrived, so the PayPal wallet opens for the cart's total. */
internal class PayPalObserver1(private val fragment: CartFragment) : Observer<EventWrapper<String>> {
    override fun onChanged(value: EventWrapper<String>) {
        val token = value.getContentIfNotHandled() ?: return
        fragment.paypalInProgress = true
        fragment.payPalProvider.startCheckout(fragment.requireActivity(), fragment, token, fragment.checkoutSessionUtil.getPromoMessage(), fragment)
    }
}

/** Cart quick pay: the wallet call is in flight (the activity shows its loader) or done. */
internal class PayPalObserver2(private val fragment: CartFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.setActivityLoadingState(value)
    }
}

/** Cart quick pay failed: the message is shown and both checkout buttons come back. */
internal class PayPalObserver3(private val fragment: CartFragment) : Observer<EventWrapper<String>> {
    override fun onChanged(value: EventWrapper<String>) {
        val message = value.getContentIfNotHandled() ?: return
        fragment.onPayPalFailure(IllegalStateException(message))
        AlertDialogUtil.showAlertOptionalTitle(fragment.requireContext(), fragment.getString(com.landelin.cart.R.string.button_ok), message)
    }
}

/** Cart quick pay: the wallet is applied to the checkout, so the shopper goes on to checkout. */
internal class PayPalObserver4(private val fragment: CartFragment) : Observer<EventWrapper<CheckoutResponse>> {
    override fun onChanged(value: EventWrapper<CheckoutResponse>) {
        value.getContentIfNotHandled() ?: return
        CartFragmentActionClickListener(fragment, 4).onClick(null)
    }
}

/** Cart quick pay was cancelled (no token): both checkout buttons come back. */
internal class PayPalObserver5(private val fragment: CartFragment) : Observer<EventWrapper<Unit>> {
    override fun onChanged(value: EventWrapper<Unit>) {
        value.getContentIfNotHandled() ?: return
        fragment.onPayPalFailure(IllegalStateException("PayPal cancelled"))
    }
}
