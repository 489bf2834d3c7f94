/*
 * Builds a tile that pairs a gift switch with a label, an info icon and a loading indicator, and
 * passes user actions out through two optional callbacks. The child views are inflated and wired
 * once while layoutBinding is initialised. The click handlers read the listener fields only when
 * an event fires, so callbacks set later through the setters still take effect.
 */
package com.landelin.cart.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.cart.R
import com.landelin.cart.databinding.GiftingToggleTileWidgetLayoutBinding

class GiftingToggleTileWidget
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0, 0) {

    val layoutBinding: GiftingToggleTileWidgetLayoutBinding = bindChildren(context)

    internal var giftingStateListener: ((isChecked: Boolean) -> Unit)? = null
    internal var infoIconClickListener: (() -> Unit)? = null

    private fun bindChildren(context: Context): GiftingToggleTileWidgetLayoutBinding {
        // The two-argument inflate puts the layout's children straight into this widget rather
        // than into a separate root.
        val binding = GiftingToggleTileWidgetLayoutBinding.inflate(LayoutInflater.from(context), this)

        with(binding) {
            // Inside with(binding), background resolves to the widget itself, so the rounded
            // selector backs the whole tile.
            background = ContextCompat.getDrawable(context, R.drawable.selector_bg_ffffff_round_8dp)
            giftingInfoTooltipIcon.setOnClickListener {
                infoIconClickListener?.invoke()
            }
            // Fires whenever the checked state actually changes: after a user tap, after
            // setChecked, and after a label tap alike.
            giftingToggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                giftingStateListener?.invoke(isChecked)
            }
            // Tapping the label flips the switch (whose change the listener hears), so the label acts
            // as part of the toggle.
            makeGiftText.setOnClickListener {
                giftingToggleSwitch.isChecked = !giftingToggleSwitch.isChecked
            }
        }
        return binding
    }

    fun setOnGiftingStateChangeListener(onCheckableChangeListener: (Boolean) -> Unit) {
        giftingStateListener = onCheckableChangeListener
    }

    // Changing the state here also notifies giftingStateListener through the switch's change
    // listener.
    fun setChecked(isChecked: Boolean) {
        layoutBinding.giftingToggleSwitch.isChecked = isChecked
    }

    // True disables the switch and shows the progress view. False re-enables the switch and
    // removes the indicator from layout, overriding any earlier setSwitchEnabled(false).
    fun setLoading(loading: Boolean) {
        val (statusSwitch, statusProgress) =
            if (loading) {
                false to View.VISIBLE
            } else {
                true to View.GONE
            }

        with(layoutBinding) {
            giftingToggleSwitch.isEnabled = statusSwitch
            giftingToggleLoading.visibility = statusProgress
        }
    }

    fun setSwitchEnabled(isEnabled: Boolean) {
        layoutBinding.giftingToggleSwitch.isEnabled = isEnabled
    }

    fun setOnClickInfoIconListener(infoIconClickListener: (() -> Unit)) {
        this.infoIconClickListener = infoIconClickListener
    }

    fun setMakeGiftText(makeGiftText: String) {
        layoutBinding.makeGiftText.text = makeGiftText
    }

    // Expects a View visibility constant such as View.VISIBLE or View.GONE.
    fun setBottomLineVisibility(visibility: Int) {
        layoutBinding.giftingToggleBottomLine.visibility = visibility
    }
}
