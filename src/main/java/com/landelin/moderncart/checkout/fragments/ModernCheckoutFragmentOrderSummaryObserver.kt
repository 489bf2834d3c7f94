/*
 * Refreshes the checkout screen from a ready order summary: the total in the header and navigation
 * title, the summary list, proxy pickup, the gifting toggle, the same-day tip widget, the
 * per-group shipping text and the estimated points view. It writes fragment state
 * (navigationTitle, defaultTitle) that the tip listener later reads for the custom tip dialog. It
 * also pushes values into the checkout session repository and view model. View access goes through
 * the nullable binding, so without a view only those repository and view model updates take
 * effect.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.core.extensions.toCurrencyFormat
import com.landelin.core.extensions.toPriceDouble
import com.landelin.moderncart.checkout.model.ModernCheckoutOrderSummaryState
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import com.landelin.repositories.payment.checkout.model.gifting.GiftingVisibleState
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.TipInfoWidget
import com.landelin.reusuableui.widget.TipState

/**
 * Order summary state observer - updates the checkout screen once the order summary is ready.
 */
internal class ModernCheckoutFragmentOrderSummaryObserver constructor(private val fragment: ModernCheckoutFragment) : (ModernCheckoutOrderSummaryState) -> Unit {
    override fun invoke(summaryState: ModernCheckoutOrderSummaryState) {
        // Only OnOrderSummaryReady does anything; every other state leaves the screen unchanged.
        if (summaryState is ModernCheckoutOrderSummaryState.OnOrderSummaryReady) {
                        with(fragment) {
                            // navigationTitle keeps the formatted total with its currency sign;
                            // the custom tip dialog later strips "$" from it to get the order
                            // subtotal.
                            navigationTitle = summaryState.totalCost
                            binding?.orderSummaryContainer?.setDetails(
                                subtitle = getString(R.string.order_total) + " " + navigationTitle
                            )
                            orderSummaryAdapter?.submitList(summaryState.orderSummaryItems)

                            // The cast requires the fragment's session util to be a
                            // ModernCheckoutSessionUtilImp, and its result is used directly as a
                            // View visibility constant.
                            val shouldShow = (checkoutSessionUtil as ModernCheckoutSessionUtilImp).getProxyPickupVisibility()

                            binding?.proxyPickupWidget?.visibility = shouldShow
                            // Pickup details are set only when the widget is shown; a hidden
                            // widget keeps whatever it had before.
                            if (shouldShow == View.VISIBLE) {
                                binding?.proxyPickupWidget?.setProxyPickUpDetails(summaryState.proxyPickUpModel, true)
                            }

                            val checkoutViewModel = getCheckoutViewModel()
                            val addressCheckout = checkoutViewModel.checkoutSessionRepository.orderSummaries
                            // True when any summary is in BOPIS mode, and also when the repository
                            // has no summaries at all (null), which keeps the gifting tile hidden;
                            // an empty list gives false.
                            val isBOPIS = addressCheckout?.any { it.procure?.mode == "BOPIS" } ?: true

                            // Branch order matters: same-as-shipping hides gifting first, then a
                            // non-BOPIS order shows it, and a BOPIS order with gifting on is
                            // hidden after gifting is switched off. For example, isSameAsShipping
                            // false with no BOPIS summary gives Visible.
                            val visibleState = when {
                                checkoutViewModel.checkoutSessionUtil.isSameAsShipping -> GiftingVisibleState.Gone
                                !isBOPIS -> GiftingVisibleState.Visible
                                checkoutViewModel.checkoutSessionUtil.isGifting -> {
                                    // Clears gifting through the view model so the session does
                                    // not keep a gift that the hidden tile shows as off.
                                    checkoutViewModel.setGiftingEnabled(false)
                                    GiftingVisibleState.Gone
                                }
                                else -> GiftingVisibleState.Gone
                            }

                            when (visibleState) {
                                GiftingVisibleState.Visible -> {
                                    binding?.giftingToggleTile?.setMakeGiftText(getString(R.string.make_gift_subtitle))
                                    binding?.giftingToggleTile?.setOnGiftingStateChangeListener(handleGiftingToggleTileOnStateChange())
                                    binding?.giftingToggleTile?.setOnClickInfoIconListener(handleGiftingToggleTileOnInfoIcon())
                                    val checkoutResponse = checkoutSessionRepository.checkoutResponseLive.value
                                    // Constraints are applied only when the latest checkout
                                    // response already has gifting enabled; the checked state
                                    // below reads the same value.
                                    if (checkoutResponse?.gift?.giftingEnabled == true) {
                                        applyConstraints()
                                    }

                                    binding?.giftingToggleTile?.setChecked(
                                        checkoutSessionRepository.checkoutResponseLive.value?.gift?.giftingEnabled == true
                                    )
                                    binding?.giftingToggleTile?.visibility = View.VISIBLE
                                }

                                else -> {
                                    // Unchecking before hiding means the tile does not come back
                                    // already checked the next time it is shown.
                                    binding?.giftingToggleTile?.setChecked(false)
                                    binding?.giftingToggleTile?.visibility = View.GONE
                                }
                            }

                            // Only "$" is removed before parsing, so "$42.50" becomes "42.50" and
                            // then 42.5; any other symbol or separator is left to toPriceDouble.
                            val totalRawString =
                                summaryState.totalCost.replace(
                                    "$",
                                    ""
                                )
                            val totalCost = totalRawString.toPriceDouble()

                            val checkoutResponse = summaryState.checkoutResponse

                            val selectedTip = checkoutResponse.tip
                            // The tip widget is updated only for a tip with a non-empty amount
                            // whose procure is SAMEDAY; otherwise its visibility and defaultTitle
                            // keep their previous values.
                            if (selectedTip != null && selectedTip.tipAmount?.isNotEmpty() == true) {
                                if (selectedTip.procure == "SAMEDAY") {
                                    // The amount is parsed as a double and truncated, so "5.75"
                                    // becomes 5; an unparseable amount gives null and takes the
                                    // other-tip branch below.
                                    val tipAmount = selectedTip.tipAmount?.toDoubleOrNull()?.toInt()
                                    // Both limits come from integer resources; the mid limit is
                                    // compared with the order total and is also the default tip
                                    // when the total reaches it, else the min limit is.
                                    val maxTipTierOne =
                                        resources.getInteger(R.integer.tip_amount_mid_limit_1)

                                    // Default tip depends on whether the order total reaches the threshold
                                    val maxTipTierTwo = if (totalCost >= maxTipTierOne) {
                                        maxTipTierOne
                                    } else {
                                        resources.getInteger(R.integer.tip_amount_min_limit_1)
                                    }

                                    // The info text uses the same total-versus-mid-limit test as
                                    // the default tip above.
                                    binding?.tipInfoWidget?.let {
                                        TipInfoWidget.setTipInfoText(
                                            it,
                                            if (totalCost >= maxTipTierOne) {
                                                getString(R.string.tip_info_high_txt)
                                            } else {
                                                getString(R.string.tip_info_low_txt)
                                            }
                                        )
                                    }

                                    // defaultTitle is what the custom tip dialog prefills: empty
                                    // for a zero or default tip, the amount otherwise. A tip equal
                                    // to the chosen default gives DEFAULT_TIP and "", a tip of 7
                                    // that matches neither gives OTHER_TIP and "7", and 0 is
                                    // checked first.
                                    defaultTitle = when (tipAmount) {
                                        0 -> {
                                            binding?.tipInfoWidget?.setTipBackground(TipState.ZERO_TIP)
                                            ""

                                        }

                                        maxTipTierTwo -> {
                                            binding?.tipInfoWidget?.setTipBackground(TipState.DEFAULT_TIP)
                                            ""
                                        }

                                        else -> {
                                            binding?.tipInfoWidget?.setTipBackground(TipState.OTHER_TIP)
                                            tipAmount.toString()
                                        }
                                    }

                                    binding?.tipInfoWidget?.visibility = View.VISIBLE

                                }
                            }

                            binding?.deliveryContainer?.setTitle(checkoutSessionUtil.getDeliveryTitle())

                            updateTitle()

                            val checkoutViewModelShip = getCheckoutViewModel()
                            val ship = checkoutResponse.shipping
                            val modes = ship?.selected?.groups
                            // Shipping text is built and posted only when the selected shipping
                            // has at least one group; otherwise checkoutStates keeps its previous
                            // value.
                            if (modes != null && modes.isNotEmpty()) {

                                // Groups are sorted by ascending unit price, with a missing or
                                // unparseable price counted as 0.0, so the numbered labels follow
                                // price order rather than response order.
                                val sortedModes = modes.sortedBy {
                                    it.mode?.unitPrice?.toDoubleOrNull() ?: 0.0
                                }

                                var resultString = ""

                                sortedModes.forEachIndexed { index, selectedModeGroup ->
                                    val i = index + 1
                                    val price =
                                        selectedModeGroup.mode?.unitPrice?.toDoubleOrNull() ?: 0.0
                                    // A free-shipping description is matched ignoring case and
                                    // replaced by the resource string, so its casing comes from
                                    // the app resources.
                                    val title =
                                        if (selectedModeGroup.mode?.description.equals(
                                                checkoutViewModelShip.resourceProvider
                                                    .getString(R.string.free_shipping),
                                                ignoreCase = true
                                            )
                                        ) {
                                            checkoutViewModelShip.resourceProvider
                                                .getString(R.string.free_shipping)
                                        } else {
                                            selectedModeGroup.mode?.description.orEmpty()
                                        }
                                    // A price of 0.0, including a missing or unparseable one,
                                    // shows the free amount text; any other price formats the raw
                                    // unit price string as currency.
                                    val titlePrice =
                                        if (price == 0.0) {
                                            checkoutViewModelShip.resourceProvider
                                                .getString(R.string.checkout_shipping_total_amount_free)
                                        } else {
                                            selectedModeGroup.mode?.unitPrice.orEmpty().toCurrencyFormat()
                                        }

                                    // One group gives a single unnumbered "title - price" line.
                                    // Several groups each get a line prefixed by order_group_title
                                    // formatted with the 1-based index, joined by newlines, e.g.
                                    // two groups give two labelled lines.
                                    if (sortedModes.size == 1) {
                                        resultString = "$title - $titlePrice"
                                    } else {
                                        resultString = if (resultString.isEmpty()) {
                                            val ship = checkoutViewModelShip.resourceProvider.getFormattedString(
                                                R.string.order_group_title,
                                                i
                                            )
                                            "$ship $title - $titlePrice"
                                        } else {
                                            val ship = checkoutViewModelShip.resourceProvider.getFormattedString(
                                                R.string.order_group_title,
                                                i
                                            )
                                            "$resultString\n$ship $title - $titlePrice"
                                        }
                                    }
                                }
                                // postValue hands the text over asynchronously, so observers
                                // receive it on a later main-thread pass rather than during this
                                // call.
                                checkoutViewModelShip.checkoutStates.postValue(resultString)
                            }

                            // The in-progress flag follows the summary's gifting flag, false when
                            // there is no gifting model, and is set before the address refresh
                            // below.
                            checkoutSessionRepository.addressUpdateInProgress.value =
                                summaryState.giftingModel?.giftingEnabled ?: false

                            checkoutSessionRepository.refreshAddresses(
                                checkoutSessionUtil.isShippingRequired,
                                checkoutSessionUtil.isBillingRequired,
                                checkoutSessionUtil.isGifting
                            )

                            binding?.estimatedPointsView?.let {
                                // Loading and NoPoints hide the view; both points-carrying states
                                // show it and set its composable content and click handler again
                                // on every ready summary.
                                when (summaryState.estimatedPoints) {
                                    is EstimatedPointsDisplayState.Loading,
                                    is EstimatedPointsDisplayState.NoPoints -> {
                                        // Hide the view during loading or if 0 points
                                        it.visibility = View.GONE
                                    }
                                    is EstimatedPointsDisplayState.GoldUserWithPoints,
                                    is EstimatedPointsDisplayState.StandardUserWithPoints -> {
                                        // Show the view with actual points
                                        it.visibility = View.VISIBLE
                                        it.setContent {
                                            EstimatedPointsContent(summaryState.estimatedPoints)
                                        }
                                        it.setOnClickListener {
                                            onEstimatedPointsClick()
                                        }
                                    }
                                }
                            }

                            // A new GiftingCheckoutModel built from the summary's four gifting
                            // fields goes into pickupStoreState; with no gifting model the state
                            // becomes null.
                            checkoutSessionRepository.pickupStoreState.value = summaryState.giftingModel?.let {
                                GiftingCheckoutModel(
                                    message = it.message,
                                    name = it.name,
                                    recipient = it.recipient,
                                    giftingEnabled = it.giftingEnabled

                                )
                            }

                        }
                    }
    }
}
