/*
 * Renders a ready order summary state onto the place-order screen: estimated points, total,
 * summary rows and proxy pickup. It then pushes the summary to the placement view model when
 * PayPal needs it and stores the gifting model in the session repository. Other states are
 * ignored.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.cart.checkout.viewmodel.OrderPlacementOrderSummaryState
import com.landelin.repositories.checkout.model.domain.ProxyPickUpModel
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

internal class PlaceOrderOrderSummaryStateObserver(
    private val fragment: CheckoutPlaceOrderFragment
) : (OrderPlacementOrderSummaryState) -> Unit {

    override fun invoke(state: OrderPlacementOrderSummaryState) {
        if (state is OrderPlacementOrderSummaryState.OnOrderSummaryReady) {
            val displayState = state.estimatedPoints
            val pointsCompose = fragment.binding?.pointsCompose
            if (pointsCompose != null) {
                // Loading and NoPoints hide the points view; the two with-points states show and
                // bind it; any other state leaves it as it was.
                if (displayState is EstimatedPointsDisplayState.Loading ||
                    displayState is EstimatedPointsDisplayState.NoPoints
                ) {
                    pointsCompose.setVisibility(View.GONE)
                } else if (displayState is EstimatedPointsDisplayState.GoldUserWithPoints ||
                    displayState is EstimatedPointsDisplayState.StandardUserWithPoints
                ) {
                    pointsCompose.setVisibility(View.VISIBLE)
                    pointsCompose.setContent { EstimatedPointsContent(displayState) }
                    pointsCompose.setOnClickListener(CheckoutPlaceOrderClickListener(fragment, 6))
                }
            }
            fragment.totalText = state.totalText
            val pricingWidget = fragment.binding?.pricingWidget
            if (pricingWidget != null) {
                // The title is the total string, a space, then totalText; a totalText of "$42.10"
                // gives "<total> $42.10".
                pricingWidget.updateTitle(title = fragment.getString(R.string.total) + " " + fragment.totalText)
            }
            val orderItems = state.orderItems
            fragment.orderSummaryAdapter?.submitList(orderItems)
            // The proxy row shows only when some cart item has procure "BOPIS" and a proxy pickup
            // is present; a null cart counts as no items.
            val proxyPickUpVisibility = if (state.checkoutResponse.cart?.items.orEmpty().any { it.procure == "BOPIS" }) View.VISIBLE else View.GONE
            val proxyPickUp = state.proxyPickUp
            fragment.binding?.proxyPickUpContainer?.setVisibility(if (proxyPickUp != null) proxyPickUpVisibility else View.GONE)
            // The widget is filled whenever a BOPIS item exists, even with no proxy, in which case
            // it receives null.
            if (proxyPickUpVisibility == View.VISIBLE) {
                val proxyPickUpWidget = fragment.binding?.proxyPickUpContainer
                if (proxyPickUpWidget != null) {
                    proxyPickUpWidget.setProxyPerson(proxyPickUp?.let { ProxyPickUpModel(it.email, it.firstName, it.lastName) }, false)
                }
            }
            if (fragment.placementViewModel.isPayPalRequired()) {
                fragment.placementViewModel.updateOrderSummary(
                    fragment.placementViewModel.getDeliveryAddress(),
                    fragment.placementViewModel.getBillingAddress(),
                    orderItems
                )
            }
            val repository = fragment.checkoutSessionRepository
            val gifting = state.gifting
            // A null gifting clears voucherCode; otherwise it holds the checkout model built from
            // the gifting.
            repository.voucherCode.value = if (gifting != null) GiftingCheckoutModel.fromGiftingModel(gifting) else null
        }
    }
}
