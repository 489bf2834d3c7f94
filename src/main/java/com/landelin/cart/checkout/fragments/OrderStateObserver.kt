/*
 * Fills the order confirmation screen from a ready confirmation state and ignores every other
 * state. The invoke path runs top to bottom over the fragment's nullable binding: loyalty points
 * panel, gift message block, order number, contact and address fields, payment method row, gift
 * cards, then the order summary list. Two coroutines are started in the view lifecycle scope, one
 * for OrderConfirmationLoader and one for handleOrderConfirmationReady. A LiveData from the view
 * model is also observed for the CTA state. Because each view access goes through binding?, calls
 * made while the binding is null update nothing.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.R
import com.landelin.cart.utils.CartUtil
import com.landelin.cart.checkout.viewmodel.OrderConfirmationViewModel
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelin.account.credit.AppHelpers
import com.landelin.cart.adapter.GiftCardAdapter
import com.landelin.cart.checkout.viewmodel.GiftingState
import com.landelin.cart.checkout.viewmodel.OrderConfirmationState
import com.landelin.core.extensions.spaceSeparatedChars
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import kotlinx.coroutines.launch

class OrderStateObserver(val fragment: OrderConfirmationFragment) : Function1<OrderConfirmationState, Unit> {
    override fun invoke(confirmationState: OrderConfirmationState) {
        if (confirmationState is OrderConfirmationState.OnOrderConfirmationReady) {
            val estimatedLoyaltyPoints = confirmationState.estimatedPoints
            fragment.binding?.composeBottom?.apply {
                // Loading and NoPoints hide the compose panel, while both user-with-points states
                // show it with EstimatedPointsContent; any other subtype leaves its visibility as
                // it was.
                when (estimatedLoyaltyPoints) {
                    is EstimatedPointsDisplayState.Loading,
                    is EstimatedPointsDisplayState.NoPoints -> {
                        visibility = View.GONE
                    }
                    is EstimatedPointsDisplayState.GoldUserWithPoints,
                    is EstimatedPointsDisplayState.StandardUserWithPoints -> {
                        visibility = View.VISIBLE
                        setContent { EstimatedPointsContent(estimatedLoyaltyPoints) }
                        setOnClickListener {
                        }
                    }
                    else -> Unit
                }
            }

            val isAGiftState = confirmationState.gifting

            // A gift with a message shows the container titled with the message, or an empty title
            // if the message is null. The arrow is INVISIBLE, so it still keeps its space. The
            // content line is the from/to delivery label in the primary text colour.
            if (isAGiftState is GiftingState.IsAGiftWithMessage) {
                fragment.binding?.checkoutContainer?.setTitle(isAGiftState.giftMessage.orEmpty())
                fragment.binding?.checkoutContainer?.visibility = View.VISIBLE
                fragment.binding?.spacer?.visibility = View.VISIBLE
                fragment.binding?.checkoutContainer?.setArrowVisibility(View.INVISIBLE)
                fragment.binding?.checkoutContainer?.updateContent(
                    fragment.requireActivity().getColor(R.color.text_primary_color),
                    fragment.checkoutSessionUtil.formatDeliveryLabel(
                        isAGiftState.fromText,
                        isAGiftState.toText
                    ).orEmpty(),
                    ""
                )
            } else if (isAGiftState == GiftingState.NotAGift || isAGiftState is GiftingState.IsAGiftNoMessage) {
                // Only the container is hidden here; the spacer shown by the branch above is left
                // as it is, and any other gifting value changes neither view.
                fragment.binding?.checkoutContainer?.visibility = View.GONE
            }
            fragment.binding?.progressBar?.visibility = View.GONE
            val updatedModel = confirmationState.checkoutResponse
            // Falls back to an empty string when pricing or its orderID is null, so the format
            // string below always gets an argument.
            val orderId = if (updatedModel.pricing != null) {
                updatedModel.pricing?.orderID ?: ""
            } else {
                ""
            }
            fragment.binding?.helperText?.setTextIsSelectable(true)
            fragment.binding?.helperText?.setText(
                fragment.getString(
                    R.string.order_confirmation_order_number_content_desc,
                    orderId
                )
            )
            // The spoken description uses the same format string as the visible text, but passes
            // the order id through spaceSeparatedChars first.
            fragment.binding?.helperText?.contentDescription = fragment.getString(
                R.string.order_confirmation_order_number_content_desc,
                orderId.spaceSeparatedChars()
            )
            val response = confirmationState.checkoutResponse
            // Runs in the view lifecycle scope, so it is cancelled if the fragment's view is
            // destroyed; the rest of this method does not wait for it to finish.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                OrderConfirmationLoader(fragment, response)()
            }

            val shippingBillingAddress =
                updatedModel.addresses?.shippingBillingAddress

            val contactInfo =
                updatedModel.addresses?.billingAddress

            // Each field is chosen on its own: the shipping-billing value, else the billing value,
            // else "". For example, a null shipping firstName with billing firstName "Ana" gives
            // "Ana", while lastName may still come from the shipping address.
            val firstName = shippingBillingAddress?.firstName ?: contactInfo?.firstName ?: ""
            val lastName = shippingBillingAddress?.lastName ?: contactInfo?.lastName ?: ""
            val email = shippingBillingAddress?.email ?: contactInfo?.email ?: ""
            val phone = shippingBillingAddress?.phone ?: contactInfo?.phone ?: ""

            val addressLine = shippingBillingAddress?.address ?: contactInfo?.address ?: ""
            val city = shippingBillingAddress?.city ?: contactInfo?.city ?: ""
            val state = shippingBillingAddress?.state ?: contactInfo?.state ?: ""
            val zipCode = shippingBillingAddress?.zipcode ?: contactInfo?.zipcode ?: ""

            // Update UI
            fragment.binding?.promoText?.text =
                OrderConfirmationViewModel.formatFullName(firstName, lastName)
            fragment.binding?.detailText?.text = email
            fragment.binding?.pickupNote?.text = phone

            fragment.binding?.totalText?.text =
                OrderConfirmationViewModel.formatFullName(firstName, lastName)
            fragment.binding?.titleText?.text = addressLine
            // City, state and zip are passed to concatFive with single-space separators between
            // them.
            fragment.binding?.subtitleText?.text =
                AppHelpers.concatFive(city, " ", state, " ", zipCode)
            // With no payment data, the payment row and the gift card list are left as they were.
            updatedModel.payment?.let {
                // Resiliency wins over the processor and sets the store card icon and label. A
                // null processor shows the row without changing its icon or label. Otherwise the
                // uppercased payment type picks the icon and label.
                val visibility = if (it.resiliency) {
                    fragment.binding?.arrowIcon?.setImageResource(R.drawable.bank_card_el)
                    fragment.binding?.pickupTitle?.text =
                        fragment.getString(R.string.dicks_cc)
                    View.VISIBLE
                } else if (it.paymentProcessor == null) {
                    View.VISIBLE
                } else {
                    // Matching is case-insensitive because of uppercase(); for example "visa"
                    // becomes "VISA". A null type becomes "" and, like any unlisted type, hides
                    // the row.
                    when (it.paymentProcessor?.paymentType?.uppercase() ?: "") {
                        "VISA" -> {
                            fragment.binding?.arrowIcon?.setImageResource(R.drawable.ic_visa)
                            fragment.binding?.pickupTitle?.text =
                                fragment.getString(R.string.visa)
                            View.VISIBLE
                        }

                        "AMEX" -> {
                            fragment.binding?.arrowIcon?.setImageResource(R.drawable.card_amex)
                            fragment.binding?.pickupTitle?.text =
                                fragment.getString(R.string.amex)
                            View.VISIBLE
                        }

                        "MASTERCARD" -> {
                            fragment.binding?.arrowIcon?.setImageResource(R.drawable.ic_mastercard)
                            fragment.binding?.pickupTitle?.text =
                                fragment.getString(R.string.mastercard)
                            View.VISIBLE
                        }

                        "PLCC" -> {
                            // PLCC and COMC differ only in their icon; both use the same label
                            // string as the resiliency branch.
                            fragment.binding?.arrowIcon?.setImageResource(R.drawable.ic_card_garmz)
                            fragment.binding?.pickupTitle?.text =
                                fragment.getString(R.string.dicks_cc)
                            View.VISIBLE
                        }

                        "COMC" -> {
                            fragment.binding?.arrowIcon?.setImageResource(R.drawable.ic_card_goc)
                            fragment.binding?.pickupTitle?.text =
                                fragment.getString(R.string.dicks_cc)
                            View.VISIBLE
                        }

                        "PAYPAL" -> {
                            fragment.binding?.arrowIcon?.setImageResource(R.drawable.ic_paypal)
                            fragment.binding?.pickupTitle?.text =
                                fragment.getString(R.string.paypal)
                            View.VISIBLE
                        }

                        "DISCOVER" -> {
                            fragment.binding?.arrowIcon?.setImageResource(R.drawable.ic_card_discover)
                            fragment.binding?.pickupTitle?.text =
                                fragment.getString(R.string.discover)
                            View.VISIBLE
                        }

                        "VALUELINK" -> {
                            fragment.binding?.arrowIcon?.setImageResource(R.drawable.ic_valuelink)
                            fragment.binding?.pickupTitle?.text =
                                fragment.getString(R.string.order_confirmation_payment_gift_card)
                            View.VISIBLE
                        }

                        else -> View.GONE
                    }
                }
                // The chosen visibility applies to the separator, icon, title and subtitle
                // together, so an unknown payment type hides all four.
                fragment.binding?.separatorBottom?.visibility = visibility
                fragment.binding?.arrowIcon?.visibility = visibility
                fragment.binding?.pickupSubtitle?.visibility = visibility
                fragment.binding?.pickupTitle?.visibility = visibility

                it.giftCardList?.let { giftCardList ->
                    if (giftCardList.isNotEmpty()) {
                            // This runs after the payment row's visibility is set, so a non-empty
                            // gift card list shows the separator even when that row was hidden. A
                            // null or empty list leaves addressList untouched.
                            fragment.binding?.separatorBottom?.visibility = View.VISIBLE
                            fragment.apply {
                                binding?.addressList?.apply {
                                    this.visibility = View.VISIBLE
                                    // A new layout manager and adapter are built on every ready
                                    // state, replacing any earlier list.
                                    layoutManager =
                                        LinearLayoutManager(
                                            requireContext(),
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        )
                                    adapter = GiftCardAdapter(giftCardList)
                                }
                            }
                    }
                }
            }

            // The cart items, possibly null, go to the view model. The result is observed with the
            // view lifecycle owner, so NikeCtaStateHandler stops receiving updates when the view
            // is destroyed.
            fragment.viewModel.showNikeCTACheck(response.cart?.items)
                .observe(fragment.viewLifecycleOwner, Observer(NikeCtaStateHandler(fragment)))

            // Summary rows are built by CartUtil; if orderSummaryAdapter is null, nothing is
            // submitted.
            fragment.orderSummaryAdapter?.submitList(CartUtil.toOrderSummaryItems(response.orderSummary))

            // Started last, in its own coroutine, after every view update above has been made.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                handleOrderConfirmationReady(fragment, confirmationState)
            }
        }

    }
}
