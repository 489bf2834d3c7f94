package com.landelin.cart.checkout.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.checkout.listeners.GiftShippingOptionClickListener
import com.landelin.cart.R

/**
 * Opens when gifting is switched on and the checkout already holds a full delivery address: asks
 * where the gift goes. [giftShippingOptionListener] gets 1 for the delivery address on file, 2 for
 * another address (the recipient's) and 0 when the choice is cancelled; the rows' clicks are
 * [GiftShippingOptionClickListener]s, which report the code and close the dialog.
 */
class GiftShippingOptionsDialog(
    activity: Activity,
    val giftShippingOptionListener: (Int) -> Unit,
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_gift_shipping_options)
        findViewById<View>(R.id.gift_shipping_option_current_address).setOnClickListener(GiftShippingOptionClickListener(this, 0))
        findViewById<View>(R.id.gift_shipping_option_other_address).setOnClickListener(GiftShippingOptionClickListener(this, 1))
        findViewById<View>(R.id.gift_shipping_option_cancel).setOnClickListener(GiftShippingOptionClickListener(this, 2))
        // Closing the dialog without a choice counts as cancelling it.
        setOnCancelListener { giftShippingOptionListener(GIFT_SHIPPING_CANCELLED) }
    }

    companion object {
        const val GIFT_SHIPPING_CANCELLED = 0
        const val GIFT_SHIPPING_CURRENT_ADDRESS = 1
        const val GIFT_SHIPPING_OTHER_ADDRESS = 2
    }
}
