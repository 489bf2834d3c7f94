/*
 * Click listener for a gifting toggle tile: kind 0 flips the tile's switch, and any other kind
 * calls the info icon callback, doing nothing when that callback is null.
 */
package app.widget.listeners

import android.view.View
import com.landelin.cart.widget.GiftingToggleTileWidget

class GiftingToggleClickListener(val widget: GiftingToggleTileWidget, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                widget.layoutBinding.giftingToggleSwitch.toggle()
            }
            else -> {
                widget.infoIconClickListener?.invoke()
            }
        }
    }
}
