/*
 * Turns a click on one of the store-mode product page widget's views into an action. Most indices
 * send a navigation effect through the widget's optional effect listener, while index 1 calls the
 * widget's checkOverlay helper instead.
 */
package com.landelin.shop.pdp.storemode

import android.view.View
import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect

// The index picks which of the widget's clickable views this listener serves.
class StoreModePdpClickListener(private val widget: StoreModePdpWidget, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Indices 2 and 3 lead to the same question-and-answer effect. Any index outside 0 to 4
        // falls back to submit review. With a null listener, the safe call means the click sends
        // nothing.
        when (index) {
            0 -> {
                widget.effectListener?.invoke(ProductDetailWidgetEffect.NavigateToSubmitReview)
            }
            1 -> {
                StoreModePdpWidget.checkOverlay(widget)
            }
            2 -> {
                widget.effectListener?.invoke(ProductDetailWidgetEffect.NavigateToQuestionAndAnswer)
            }
            3 ->{
                widget.effectListener?.invoke(ProductDetailWidgetEffect.NavigateToQuestionAndAnswer)
            }
            4 ->{
                widget.effectListener?.invoke(ProductDetailWidgetEffect.NavigateToAskQuestion)
            }
            else -> widget.effectListener?.invoke(ProductDetailWidgetEffect.NavigateToSubmitReview)
        }
    }

}
