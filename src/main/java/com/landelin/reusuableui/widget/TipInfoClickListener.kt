package com.landelin.reusuableui.widget

import android.view.View

class TipInfoClickListener(private val widget: TipInfoWidget, private val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> TipInfoWidget.handleDefaultTipClick(widget)
            1 -> {
                // The listener is notified before selectOtherTip runs. Indices above 1 select the
                // zero tip.
                widget.onOtherTipClick?.invoke(TipInfoWidget.TipInfoWidgetEffect.OnOtherTipClick)
                widget.selectOtherTip()
            }
            else -> TipInfoWidget.handleZeroTipClick(widget)
        }
    }
}
