/*
 * Renders a ready order summary state onto the checkout screen. Only OnOrderSummaryReady is
 * handled. It stores the total, then fills the summary list and proxy pickup. Next come the
 * gifting row, the tip widget, the delivery method text, the contact and address sync and the
 * estimated points. The voucher code is written last. View steps go through the nullable binding
 * and are skipped without it, while the repository and view-model updates still run.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.cart.checkout.model.CheckoutOrderSummaryState
import com.landelin.cart.checkout.viewmodel.CheckoutViewModelGroupNumberComparator
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.extensions.prefixDollar
import com.landelin.core.extensions.toDoubleOrZero
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import com.landelin.repositories.payment.checkout.model.gifting.GiftingVisibleState
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget
import com.landelin.reusuableui.widget.TipInfoWidget
import com.landelin.reusuableui.widget.TipState

internal class CheckoutFragmentOrderSummaryStateObserver(val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        // The cast throws for null or any other type, so only CheckoutOrderSummaryState values may
        // reach this observer.
        val orderSummaryState = state as CheckoutOrderSummaryState
        when (orderSummaryState) {
            is CheckoutOrderSummaryState.OnOrderSummaryReady -> {
                // Stored first because the description on the next line reads fragment.totalCost
                // rather than the state.
                fragment.totalCost = orderSummaryState.totalCost
                fragment.binding?.p?.updateContent(
                    description = "${fragment.getString(R.string.order_preview_order_total)} ${fragment.totalCost}"
                )
                // filterIsInstance drops any item that is not an OrderSummaryModel, so the adapter
                // receives only those rows.
                fragment.orderSummaryAdapter.submitList(orderSummaryState.orderSummaryItems.filterIsInstance<OrderSummaryModel>())

                // The session's proxyPickUpVisibility is used as the visibility value itself.
                // setProxyPerson is called, with true, only when it equals VISIBLE.
                val anyBopisItem = fragment.checkoutSessionUtil().proxyPickUpVisibility
                fragment.binding?.r?.visibility = anyBopisItem
                if (anyBopisItem == View.VISIBLE) {
                    fragment.binding?.r?.setProxyPerson(orderSummaryState.proxyPickUpModel, true)
                }

                val checkoutViewModel = fragment.checkoutViewModel()
                // Gifting is only offered when no cart item is picked up in store
                val noBopisItems = checkoutViewModel.checkoutSessionRepository.cartItems
                    ?.none { it.procure?.mode == "BOPIS" } ?: false
                val giftingEnabled = checkoutViewModel.featureFlagProvider.isGiftingFeatureEnabled()
                val checkoutSessionUtil = checkoutViewModel.checkoutSessionUtil
                val giftingRestricted = checkoutSessionUtil.isGiftingRestricted()
                var giftingVisibleState: GiftingVisibleState = GiftingVisibleState.Gone
                // Gifting is shown only when it is not restricted, the feature flag is on and
                // noBopisItems is true. A null cartItems list makes noBopisItems false, while an
                // empty list makes it true. With the flag on, a BOPIS item present and gifting
                // already selected, the selection is cleared and the row stays Gone. A restricted
                // session skips both branches and leaves any selection untouched.
                if (!giftingRestricted) {
                    if (giftingEnabled && noBopisItems) {
                        giftingVisibleState = GiftingVisibleState.Visible
                    } else if (giftingEnabled && !noBopisItems && checkoutSessionUtil.isGiftingSelected()) {
                        checkoutViewModel.updateGiftingSelection(false)
                    }
                }
                if (giftingVisibleState == GiftingVisibleState.Visible) {
                    fragment.binding?.d?.setMakeGiftText(fragment.getString(R.string.cart_order_make_gift))
                    fragment.binding?.d?.setOnGiftingStateChangeListener(CheckoutFragmentGiftingStateChangeListener(fragment))
                    fragment.binding?.d?.setOnClickInfoIconListener(CheckoutFragmentGiftingInfoIconClickListener(fragment))

                    // This is the repository's current response, not the
                    // orderSummaryState.checkoutResponse used further down; showGiftingDetails
                    // runs only when its gift flag is exactly true.
                    val checkoutResponse = fragment.checkoutSessionRepository().checkoutResponseView.value
                    val isGiftingEnabled = checkoutResponse?.gift?.isGiftingEnabled == true
                    if (isGiftingEnabled) fragment.showGiftingDetails()
                    // Read again after showGiftingDetails instead of reusing the value above; a
                    // null response or gift leaves the box unchecked.
                    val refreshedCheckoutResponse = fragment.checkoutSessionRepository().checkoutResponseView.value
                    fragment.binding?.d?.setChecked(refreshedCheckoutResponse?.gift?.isGiftingEnabled ?: false)

                    fragment.binding?.d?.visibility = View.VISIBLE
                } else {
                    // Unchecked before hiding, so a hidden row never keeps a checked state.
                    fragment.binding?.d?.setChecked(false)
                    fragment.binding?.d?.visibility = View.GONE
                }

                val orderSubTotal = orderSummaryState.totalCost.replace("$", "").toDoubleOrZero()

                // fill in the available tips info if any
                val checkoutResponse = orderSummaryState.checkoutResponse

                // The tip widget is set up only for a non-empty tipAmount on a "SAMEDAY" procure.
                // Otherwise v's visibility is not touched here and keeps its earlier value.
                val showAvailableTipWidget =
                    (checkoutResponse.tip?.tipAmount?.isNotEmpty() == true &&
                            (checkoutResponse.tip?.procure == "SAMEDAY"))

                if (showAvailableTipWidget) {
                    // Parsed as a Double, then truncated, e.g. "3.75" gives 3.
                    val currentTipAmount = checkoutResponse.tip?.tipAmount?.toDoubleOrNull()?.toInt()

                    // The prime resource is both the threshold and the tip at or above it. With a
                    // total of 60 and a prime amount of 50, the default tip is 50; below 50 it is
                    // the regular amount.
                    val defaultTip: Int = when {
                        orderSubTotal >= fragment.resources.getInteger(R.integer.drivers_tip_prime_amount) ->
                            fragment.resources.getInteger(R.integer.drivers_tip_prime_amount)

                        else ->
                            fragment.resources.getInteger(R.integer.driver_tip_regular_amount)
                    }

                    fragment.binding?.v?.let {
                        // The label uses the same threshold as defaultTip:
                        // tip_text_default_regular at or above it, tip_default_one_dollar below.
                        val defaultTipLabel: String = when {
                            orderSubTotal >= fragment.resources.getInteger(R.integer.drivers_tip_prime_amount) ->
                                fragment.getString(R.string.tip_text_default_regular)
                            else ->
                                fragment.getString(R.string.tip_default_one_dollar)
                        }
                        it.setTipLabels(
                            defaultTipLabel
                        )
                    }

                    // 0 is matched first, so it wins even if defaultTip were also 0. Both the zero
                    // and default cases clear tipAmountText. Any other amount, e.g. 7 against a
                    // default of 5, marks OTHER_TIP and stores "7".
                    when (currentTipAmount) {
                        0 -> {
                            fragment.binding?.v?.setTipBackground(TipState.ZERO_TIP)
                            fragment.tipAmountText = ""
                        }

                        defaultTip -> {
                            fragment.binding?.v?.setTipBackground(TipState.DEFAULT_TIP)
                            fragment.tipAmountText = ""
                        }

                        else -> {
                            fragment.binding?.v?.setTipBackground(TipState.OTHER_TIP)
                            fragment.tipAmountText = currentTipAmount.toString()
                        }
                    }

                    fragment.binding?.v?.visibility = View.VISIBLE

                }

                fragment.binding?.i?.setTitle(fragment.checkoutSessionUtil().checkoutContact)

                // Builds the "<method> - <price>" text for the selected delivery groups
                val deliveryViewModel = fragment.checkoutViewModel()
                // With no selected groups, selectedDeliveryMethod keeps its previous value.
                val selectedGroups = checkoutResponse.shipping?.selected?.groups
                if (!selectedGroups.isNullOrEmpty()) {
                    // Groups are ordered by CheckoutViewModelGroupNumberComparator, and the labels
                    // number them 1, 2 and so on in that order.
                    val sortedGroups = selectedGroups.sortedWith(CheckoutViewModelGroupNumberComparator())
                    var deliveryMethodText = ""
                    sortedGroups.forEachIndexed { index, group ->
                        val unitPrice = group.mode?.unit_price?.toDoubleOrNull() ?: 0.0
                        var description = group.mode?.description ?: ""
                        val resourceProvider = deliveryViewModel.resourceProvider
                        // A description equal to the standard method string, ignoring case, is
                        // swapped for the resource's own spelling, e.g. "STANDARD" becomes the
                        // resource text.
                        if (description.equals(resourceProvider.getString(R.string.delivery_method_standard), ignoreCase = true)) {
                            description = resourceProvider.getString(R.string.delivery_method_standard)
                        }
                        // A missing mode or unparsable price counts as 0.0 and shows the free
                        // label. Otherwise the raw unit_price text gets the dollar prefix, not the
                        // parsed number.
                        val isFree = unitPrice == 0.0
                        val priceText = if (isFree) {
                            resourceProvider.getString(R.string.shipping_free)
                        } else {
                            group.mode?.unit_price.toString().prefixDollar()
                        }
                        // One group gives "<description> - <price>" with no label. Several groups
                        // each get the formatted group label and are joined by newlines, e.g.
                        // "<label 1> Standard - Free\n<label 2> Express - $9.99".
                        deliveryMethodText = if (sortedGroups.size == 1) {
                            "$description - $priceText"
                        } else if (deliveryMethodText.isEmpty()) {
                            "${resourceProvider.getFormattedString(R.string.str_group_label, index + 1)} $description - $priceText"
                        } else {
                            val groupLabel = resourceProvider.getFormattedString(R.string.str_group_label, index + 1)
                            "$deliveryMethodText\n$groupLabel $description - $priceText"
                        }
                    }
                    // Written once, after every group has been appended.
                    deliveryViewModel.selectedDeliveryMethod.value = deliveryMethodText
                }

                // Passes whether the user is authenticated, its negation, and whether a saved
                // payment state exists.
                fragment.checkoutSessionRepository()
                    .syncContactAndAddresses(
                        fragment.authenticationRepository.isAuthenticated(),
                        !fragment.authenticationRepository.isAuthenticated(),
                        fragment.checkoutSessionRepository().savedPaymentState != null
                    )

                // Wire up estimated points widget
                fragment.binding?.l?.let { composeView ->
                    val pointsState = orderSummaryState.estimatedPoints
                    // If l is null, none of the points handling runs.
                    when (pointsState) {
                        is EstimatedPointsDisplayState.Loading -> {
                            // Hide widget during loading
                            composeView.visibility = View.GONE
                        }

                        is EstimatedPointsDisplayState.NoPoints -> {
                            // Hide widget when no points
                            composeView.visibility = View.GONE
                        }

                        is EstimatedPointsDisplayState.GoldUserWithPoints,
                        is EstimatedPointsDisplayState.StandardUserWithPoints -> {
                            // Show widget with points
                            composeView.visibility = View.VISIBLE
                            // Content is set afresh for each ready state, so it always shows the
                            // latest points state.
                            composeView.setContent {
                                EstimatedPointsWidget(state = pointsState)
                            }
                            composeView.setOnClickListener {
                                // A tap builds the score card URL from DeepLinkNavigation with the
                                // fragment's resourceProvider and hands its string to
                                // handleDeeplink.
                                fragment.handleDeeplink(DeepLinkNavigation(fragment.resourceProvider).myScoreCardUrl().toString())
                            }
                        }
                    }
                }
                // Overwritten on every ready state: null when there is no giftingModel, so an
                // earlier voucher does not survive a state without one.
                fragment.checkoutSessionRepository().voucherCode.value =
                    orderSummaryState.giftingModel?.let {
                        GiftingCheckoutModel.fromGiftingModel(it)
                    }
            }
        }
    }
}
