package com.landelin.cart.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel

/**
 * The info icon at the end of an order summary title: a tap hands the row to the adapter's
 * itemClickCallback (a promotion row then shows its description). Drawn without an underline.
 */
class OrderSummaryAdapterBind1ClickSpan(
    private val adapter: OrderSummaryAdapter,
    private val model: OrderSummaryModel
) : ClickableSpan() {

    override fun onClick(widget: View) {
        adapter.itemClickCallback?.invoke(model)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
