/*
 * Turns the gifting model into a gift message state through sessionUtil, then shows, fills or
 * hides the gift tile. Both message-carrying states set the message text and make the tile
 * visible. Plain GiftingEnabled shows the tile with the default title, an add action and the
 * arrow. GiftingDisabled hides the tile, and any other state leaves it as it was.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.GiftMessageState
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel

internal class GiftingObserver(
    private val fragment: CheckoutFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // This cast is non-null: a null value or another type throws here, unlike most sibling
        // observers, which accept null.
        val giftingInformation = value as GiftingCheckoutModel
        when (val state = fragment.sessionUtil.getGiftMessageState(giftingInformation)) {
            is GiftMessageState.GiftingEnabledWithMessage -> {
                fragment.setGiftMessage(state.message)
                fragment.setGiftingVisible(true)
            }
            is GiftMessageState.GiftingEnabledWithoutMessage -> {
                fragment.setGiftingVisible(true)
                fragment.setGiftMessage(state.message)
            }
            // GiftingEnabled and GiftingDisabled are matched by equality, not by type, because
            // they carry no message.
            GiftMessageState.GiftingEnabled -> {
                fragment.setGiftingVisible(true)
                fragment.binding?.run {
                    // The nested run scopes the calls below to giftWidget, and ?. skips them all
                    // when the binding or the widget is null.
                    giftWidget?.run {
                        updateContent(
                            description = fragment.getString(R.string.checkout_gift_tile_desc),
                            action = fragment.getString(R.string.info_add)
                        )
                        setArrowVisibility(View.VISIBLE)
                        setHtmlTitle(fragment.getString(R.string.checkout_gift_tile_title))
                    }
                }
            }
            GiftMessageState.GiftingDisabled -> {
                fragment.setGiftingVisible(false)
            }
            else -> { /* do nothing*/
            }
        }
    }
}
