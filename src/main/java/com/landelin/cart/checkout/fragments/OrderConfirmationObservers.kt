package com.landelin.cart.checkout.fragments

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.cart.checkout.viewmodel.OrderConfirmationEffect
import com.landelin.cart.checkout.viewmodel.OrderConfirmationState
import com.landelin.cart.utils.CartUtil
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel
import com.landelin.reusuableui.utils.AlertDialogUtil
import kotlinx.coroutines.launch

/** The confirmation is ready: the page is filled in, then the purchase is tracked and the session reset. */
internal class ObservedValueCallback1(private val fragment: OrderConfirmationFragment) : Observer<OrderConfirmationState> {
    override fun onChanged(value: OrderConfirmationState) {
        OrderStateObserver(fragment).invoke(value)
        if (value is OrderConfirmationState.OnOrderConfirmationReady) {
            fragment.viewLifecycleOwner.lifecycleScope.launch { handleOrderConfirmationReady(fragment, value) }
        }
    }
}

/** A newer order summary replaces the rows of the summary list. */
internal class ObservedValueCallback2(private val fragment: OrderConfirmationFragment) : Observer<CheckoutResponse> {
    override fun onChanged(value: CheckoutResponse) {
        fragment.orderSummaryAdapter?.submitList(CartUtil.toOrderSummaryItems(value.orderSummary))
    }
}

/** A promotion's long description, shown once in an alert. */
internal class ObservedValueCallback3(private val fragment: OrderConfirmationFragment) : Observer<EventWrapper<String?>> {
    override fun onChanged(value: EventWrapper<String?>) {
        val description = value.getContentIfNotHandled() ?: return
        AlertDialogUtil.showAlertOptionalTitle(fragment.requireContext(), fragment.getString(R.string.button_ok), description)
    }
}

/** Continue shopping: back to the home tab. */
internal class ObservedValueCallback4(private val fragment: OrderConfirmationFragment) : (EventWrapper<OrderConfirmationEffect>) -> Unit {
    override fun invoke(value: EventWrapper<OrderConfirmationEffect>) {
        if (value.getContentIfNotHandled() is OrderConfirmationEffect.OnContinueShopping) {
            fragment.findNavController().navigate(fragment.deepLinkNavigation.homeUrl(true))
        }
    }
}

/** A summary row tapped: a promotion row shows its long description. */
internal class AdapterItemClickCallback(private val fragment: OrderConfirmationFragment) : (OrderSummaryModel) -> Unit {
    override fun invoke(model: OrderSummaryModel) {
        model.promoId?.takeIf { it.isNotEmpty() }?.let { fragment.viewModel.getPromoDescription(it) }
    }
}

/** Back from the confirmation means continue shopping: the placed order can't be reopened. */
internal class BackPressCallback(private val fragment: OrderConfirmationFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.viewModel.onContinueShopping()
    }
}
