/*
 * Reports a tip choice to the widget's itemClickListener and then updates which tip is selected,
 * with caseIndex picking the default, other or zero tip.
 */
package com.landelin.reusuableui.widget

import android.view.View

class TipInfoClickListener(private val widget: TipInfoWidget, private val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any index other than 0 or 1 is handled as a zero-tip click.
        when (caseIndex) {
            0 -> {
                // Every dollar sign is removed from the shown text before it is sent, so "$5" goes
                // out as "5".
                widget.itemClickListener?.invoke(
                    TipInfoWidget.TipInfoWidgetEffect.OnDefaultTipClick(widget.binding.tvDefaultTip.text.toString().replace("\$", ""))
                )
                widget.selectDefaultTip()
            }
            1 -> {
                widget.itemClickListener?.invoke(TipInfoWidget.TipInfoWidgetEffect.OnOtherTipClick)
                widget.selectOtherTip()
            }
            else -> {
                widget.itemClickListener?.invoke(
                    TipInfoWidget.TipInfoWidgetEffect.OnZeroTipClick(widget.binding.tvZeroTip.text.toString().replace("\$", ""))
                )
                widget.selectZeroTip()
            }
        }
    }
}
