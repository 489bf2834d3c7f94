/*
 * Applies a ready order summary to the checkout screen. It drives the estimated points view, the
 * total cost text, the summary list and the proxy pick-up widget. It can ask the view model to
 * refresh the summary and copies the gifting data into the shared pickupStoreState. Any other
 * summary state is ignored.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.moderncart.checkout.viewmodel.ModernOrderPlacementOrderSummaryState
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import com.landelin.reusuableui.model.EstimatedPointsDisplayState

internal class OrderSummaryObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) : Observer<ModernOrderPlacementOrderSummaryState> {
    override fun onChanged(value: ModernOrderPlacementOrderSummaryState) {
        when (value) {
            is ModernOrderPlacementOrderSummaryState.OnOrderSummaryReady -> {
                val estimatedPointsState: EstimatedPointsDisplayState = value.estimatedPoints
                fragment.binding?.estimatedPointsView?.apply {
                    // Loading and NoPoints both hide the view. The two "with points" states show
                    // it and render the state through Compose.
                    when (estimatedPointsState) {
                        is EstimatedPointsDisplayState.Loading -> {
                            visibility = View.GONE
                        }

                        is EstimatedPointsDisplayState.NoPoints -> {
                            visibility = View.GONE
                        }

                        is EstimatedPointsDisplayState.GoldUserWithPoints,
                        is EstimatedPointsDisplayState.StandardUserWithPoints,
                        -> {
                            visibility = View.VISIBLE
                            setContent {
                                EstimatedPointsContent(estimatedPointsState)
                            }
                            setOnClickListener {
                            }
                        }
                    }
                }
                // The total cost is kept on the fragment as orderNote and read back to build the
                // text. For example, a total of "$12.50" shows as the order_total string, a space,
                // and "$12.50".
                fragment.orderNote = value.totalCost
                fragment.binding?.totalCostWidget?.setDetails(
                    details = fragment.getString(com.landelin.cart.R.string.order_total) + " " + fragment.orderNote,
                )
                // Only ModernOrderSummaryModel entries reach the adapter, and items of any other
                // type are dropped from the displayed list.
                fragment.orderSummaryAdapter?.submitList(value.orderSummaryItems.filterIsInstance<com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel>())

                // The cast throws ClassCastException if checkoutSessionUtil is any other
                // implementation.
                val isVisible =
                    (fragment.checkoutSessionUtil as ModernCheckoutSessionUtilImp).getProxyPickUpVisibility()
                // A null proxyPickUpModel forces GONE. Otherwise the session util's value is used,
                // so a model with INVISIBLE from the util stays INVISIBLE.
                fragment.binding?.proxyPickUpWidget?.visibility =
                    value.proxyPickUpModel?.let { isVisible } ?: View.GONE
                // Details are set only when the util reports VISIBLE, and this check does not look
                // at whether proxyPickUpModel is null.
                if (isVisible == View.VISIBLE) {
                    fragment.binding?.proxyPickUpWidget?.setProxyPickUpDetails(value.proxyPickUpModel)
                }
                // The refresh uses the full, unfiltered orderSummaryItems together with the view
                // model's current store and delivery method ids.
                if (fragment.placeOrderViewModel.isSummaryRefreshNeeded()) {
                    fragment.placeOrderViewModel.updateOrderSummary(
                        fragment.placeOrderViewModel.getPickupStoreId(),
                        fragment.placeOrderViewModel.getDeliveryMethodId(),
                        value.orderSummaryItems,
                    )
                }

                // Update PickupStoreState with giftingCheckoutModel data
                fragment.checkoutSessionRepository.pickupStoreState.value =
                    value.giftingModel?.let {
                        // A null giftingModel sets pickupStoreState to null. Otherwise the four
                        // gifting fields are copied into a new GiftingCheckoutModel.
                        GiftingCheckoutModel(
                            message = it.message,
                            name = it.name,
                            recipient = it.recipient,
                            giftingEnabled = it.giftingEnabled,
                        )
                    }
            }

            else -> Unit
        }
    }
}
