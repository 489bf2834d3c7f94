/*
 * Click listener that reports a gift shipping choice to its dialog and then dismisses the dialog.
 */
package app.checkout.listeners

import android.view.View
import com.landelin.cart.checkout.dialog.GiftShippingOptionsDialog

class GiftShippingOptionClickListener(val dialog: GiftShippingOptionsDialog, val option: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The reported value is the option shifted by one: 0 sends 1, 1 sends 2, and any other
        // option, such as 2, sends 0.
        when (option) {
            0 -> {
                dialog.giftShippingOptionListener(1)
                dialog.dismiss()
            }

            1 -> {
                dialog.giftShippingOptionListener(2)
                dialog.dismiss()
            }

            else -> {
                dialog.giftShippingOptionListener(0)
                dialog.dismiss()
            }
        }


    }
}
