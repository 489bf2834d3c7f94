/*
 * Applies an order summary state once it is ready. It stores the first display amount, fills the
 * summary list, enables checkout and the toolbar action, shows or hides estimated points, and
 * picks the collapsed motion state with or without PayPal. When PayPal is offered, its five
 * view-model events are observed on the view lifecycle, and feedback survey setup is launched last
 * in the view's coroutine scope.
 */
package com.landelin.cart.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.landelin.cart.R
import com.landelin.cart.checkout.fragments.EstimatedPointsContent
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.cart.viewmodel.CartOrderSummaryState
import com.landelin.core.event.EventWrapper
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import kotlinx.coroutines.launch

class ObserveOrderSummaryHandler(private val fragment: CartFragment) : (EventWrapper<CartOrderSummaryState?>) -> Unit {
    override fun invoke(event: EventWrapper<CartOrderSummaryState?>) {
        val summaryState = event.getContentIfNotHandled() ?: return
        // Only OrderSummaryInfoReady changes anything; every other state falls to the empty else
        // branch and leaves the screen untouched.
        when (summaryState) {
            is CartOrderSummaryState.OrderSummaryInfoReady -> {
                val orderSummary = summaryState.checkoutResponse.orderSummary
                fragment.pendingSource = CheckoutSessionRepository.getFirstDisplayAmount(orderSummary)
                // Null entries are dropped before submission, and a null list stays null.
                fragment.orderSummaryAdapter?.submitList(summaryState.orderSummaryList?.filterNotNull())
                fragment.toolbarWidget?.setActionButtonVisible(true)
                fragment.binding?.checkoutButton?.setEnabled(true)
                val pointsState = summaryState.estimatedPointsState
                // Loading and NoPoints hide the points view and the two with-points states show
                // it; any other state leaves the view as it was.
                if (pointsState is EstimatedPointsDisplayState.Loading || pointsState is EstimatedPointsDisplayState.NoPoints) {
                    fragment.binding?.pointsCompose?.visibility = View.GONE
                } else if (pointsState is EstimatedPointsDisplayState.GoldUserWithPoints || pointsState is EstimatedPointsDisplayState.StandardUserWithPoints) {
                    fragment.binding?.pointsCompose?.apply {
                        visibility = View.VISIBLE
                        setContent { EstimatedPointsContent(state = pointsState) }
                        setOnClickListener(CartFragmentActionClickListener(fragment, 0))
                    }
                }
                fragment.setDeliveryVisibility(View.VISIBLE)
                // All three conditions must hold, and they are checked left to right. With gifting
                // enabled, the flag and availability are not consulted and the layout moves to
                // collapsed.
                val isPaypalEnabled =
                    !fragment.checkoutSessionUtil.isGiftingEnabled() &&
                            fragment.featureFlagRepository.isPayPalEnabled() &&
                            fragment.paypalViewModel.isPayPalAvailable()
                if (isPaypalEnabled) {
                    fragment.binding?.motionLayout?.transitionToState(R.id.collapsedPaypal)
                    fragment.binding?.paypalContainer?.visibility = View.VISIBLE
                    fragment.binding?.paypalButton?.setEnabled(true)
                    fragment.binding?.paypalButton?.setOnClickListener(CartFragmentActionClickListener(fragment, 5))
                    // Each observer is bound to the view lifecycle owner, so LiveData removes it
                    // when the view is destroyed.
                    fragment.paypalViewModel.payPalSessionEvent.observe(fragment.viewLifecycleOwner, PayPalObserver1(fragment))
                    fragment.paypalViewModel.payPalLoadingEvent.observe(fragment.viewLifecycleOwner, PayPalObserver2(fragment))
                    fragment.paypalViewModel.payPalErrorEvent.observe(fragment.viewLifecycleOwner, PayPalObserver3(fragment))
                    fragment.paypalViewModel.payPalResultEvent.observe(fragment.viewLifecycleOwner, PayPalObserver4(fragment))
                    fragment.paypalViewModel.payPalCancelEvent.observe(fragment.viewLifecycleOwner, PayPalObserver5(fragment))
                } else {
                    fragment.binding?.motionLayout?.transitionToState(R.id.collapsed)
                    fragment.binding?.paypalContainer?.visibility = View.GONE
                }
                // The survey setup runs on the view's lifecycle scope, so it is cancelled if the
                // view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.cartViewModel.setupFeedbackSurvey()
                }
            }
            else -> {}
        }
    }
}
