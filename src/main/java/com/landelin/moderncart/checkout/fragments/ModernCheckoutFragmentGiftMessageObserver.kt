/*
 * Drives the checkout fragment's gift message container from a gifting model. The session util
 * turns each model into a gift message state. The two message states show the container and fill
 * it from the state's message. The plain enabled state shows an add-message prompt with an arrow.
 * The disabled state hides the container, and any other state changes nothing.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.moderncart.R
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.moderncheckout.model.domain.ModernGiftMessageState
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel

internal class ModernCheckoutFragmentGiftMessageObserver(
    private val fragment: ModernCheckoutFragment
)  : Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit = with(fragment) {
        // The cast throws on null or another type.
        val giftingModel = value as GiftingCheckoutModel
        // The cast to the implementation class throws if the fragment's util is of another type.
        val giftingModelState = (checkoutSessionUtil as ModernCheckoutSessionUtilImp).getGiftMessageState(giftingModel)
        // Both message states show the container and fill it from checkoutGiftMessage; only the
        // call order differs.
        if (giftingModelState is ModernGiftMessageState.GiftingEnabledWithMessage) {
            updateContainerDetails(giftingModelState.checkoutGiftMessage)
            setContainerVisibility(true)
        }
        else if (giftingModelState is ModernGiftMessageState.GiftingEnabledWithoutMessage) {
            setContainerVisibility(true)
            updateContainerDetails(giftingModelState.checkoutGiftMessage)
        }
        else if (giftingModelState == ModernGiftMessageState.GiftingEnabled) {
            setContainerVisibility(true)
            // With no binding the prompt is skipped, but the container was already made visible
            // above.
            binding?.giftMessageWidget?.apply {
                val details = getString(R.string.add_gift_message_description)
                val detailsHtml = getString(R.string.gift_item_details)
                setDetails(title = details, details = detailsHtml)
                setArrowVisibility(View.VISIBLE)
                setHtmlTitle(getString(R.string.add_gift_message))
            }
        }
        else if (giftingModelState == ModernGiftMessageState.GiftingDisabled) {
            // Only visibility changes, so details set earlier stay in the hidden widget.
            setContainerVisibility(false)
        }
    }
}
