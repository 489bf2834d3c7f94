/*
 * Three-option tip selector, with zero on the left, default in the center and other on the right,
 * that reports taps as TipInfoWidgetEffect values to one lambda. Tapping the zero or default
 * option sends its label without "$" and restyles the row at once. Tapping other only sends
 * OnOtherTipClick and leaves the styling to the host, which calls setTipBackground or a select
 * method. Each select method styles all three options, one active and two inactive. tipState
 * changes only through setTipBackground, so getTipState does not follow taps.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.TipInfoWidgetBinding

class TipInfoWidget : ConstraintLayout {

    /**
     * Internal so the companion's setTipInfoText can reach the views of a given instance.
     */
    internal lateinit var binding: TipInfoWidgetBinding
    internal var itemClickListener: ((TipInfoWidgetEffect) -> Unit)? = null
    private var tipState: TipState = TipState.DEFAULT_TIP

    sealed interface TipInfoWidgetEffect {
        data class OnZeroTipClick(val tip: String) : TipInfoWidgetEffect
        data class OnDefaultTipClick(val tip: String) : TipInfoWidgetEffect
        object OnOtherTipClick : TipInfoWidgetEffect
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The layout is inflated without attaching and then added by hand, so the returned view is
        // the layout root and bind works on it.
        val view =
            LayoutInflater.from(context).inflate(R.layout.tip_info_widget, this@TipInfoWidget, false)
        addView(view)
        binding = TipInfoWidgetBinding.bind(view)

        binding.tvDefaultTip.setOnClickListener {
            // The listener gets the label with every "$" removed, so "$5" becomes "5", before the
            // row is restyled.
            itemClickListener?.invoke(
                TipInfoWidgetEffect.OnDefaultTipClick(binding.tvDefaultTip.text.toString().replace("\$", ""))
            )
            selectDefaultTip()
        }
        binding.tvOtherTip.setOnClickListener {
            itemClickListener?.invoke(TipInfoWidgetEffect.OnOtherTipClick)
        }
        binding.tvZeroTip.setOnClickListener {
            itemClickListener?.invoke(
                TipInfoWidgetEffect.OnZeroTipClick(binding.tvZeroTip.text.toString().replace("\$", ""))
            )
            selectZeroTip()
        }
    }

    /**
     * otherTip defaults to the tip_other_label string; the zero option's label is not set here.
     */
    fun setTipLabels(defaultTip: String, otherTip: String = context.getString(R.string.tip_other_label)) {
        binding.tvDefaultTip.text = defaultTip
        binding.tvOtherTip.text = otherTip
    }

    fun styleInactiveTip(textView: TextView, tipDrawable: Int) {
        // The description is formatted with the label text at styling time, so it reflects
        // whatever the label is when this runs.
        textView.contentDescription = context.getString(R.string.tip_unselected_content_description, textView.text)

        textView.background = ContextCompat.getDrawable(textView.context, tipDrawable)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.button_primary_enabled_bg))
    }

    fun styleActiveTip(textView: TextView, tipDrawable: Int) {
        textView.contentDescription = context.getString(R.string.tip_selected_content_description, textView.text)

        textView.background = ContextCompat.getDrawable(textView.context, tipDrawable)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.base_white))
    }

    fun selectDefaultTip() {
        // The drawable names pair each option with its position: left for zero, center for default
        // and right for other.
        styleActiveTip(binding.tvDefaultTip, R.drawable.tip_background_selected_center)
        styleInactiveTip(binding.tvOtherTip, R.drawable.tip_background_right)
        styleInactiveTip(binding.tvZeroTip, R.drawable.tip_background_left)
    }

    fun selectOtherTip() {
        styleActiveTip(binding.tvOtherTip, R.drawable.tip_background_selected_right)
        styleInactiveTip(binding.tvDefaultTip, R.drawable.tip_background_center)
        styleInactiveTip(binding.tvZeroTip, R.drawable.tip_background_left)
    }

    fun setItemClickListener(clickListener: (TipInfoWidgetEffect) -> Unit) {
        itemClickListener = clickListener
    }

    fun setTipBackground(tipState: TipState) {
        // The state is stored before restyling, and this is the only place where the value
        // returned by getTipState changes.
        this.tipState = tipState

        when (tipState) {
            TipState.DEFAULT_TIP -> selectDefaultTip()
            TipState.ZERO_TIP -> selectZeroTip()
            TipState.OTHER_TIP -> selectOtherTip()
        }
    }

    fun selectZeroTip() {
        styleActiveTip(binding.tvZeroTip, R.drawable.tip_background_selected_left)
        styleInactiveTip(binding.tvDefaultTip, R.drawable.tip_background_center)
        styleInactiveTip(binding.tvOtherTip, R.drawable.tip_background_right)
    }

    fun getTipState(): TipState = tipState

    companion object {
        /** Shows [text] (what the tip options stand for) over the options of [widget]. */
        fun setTipInfoText(widget: TipInfoWidget, text: String) {
            widget.binding.tvTipInfo.text = text
            // Once it is made visible, nothing here hides the info text again.
            widget.binding.tvTipInfo.visibility = android.view.View.VISIBLE
        }
    }
}
