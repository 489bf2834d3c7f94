/*
 * Turns a click into a line aid choice on the personalization widget: variant 0 picks STRAIGHT and
 * any other variant, negative ones included, picks TARGET.
 */
package com.landelin.shop.pdp.widget

import android.view.View
import com.landelin.repositories.cart.model.PersonalizedProductLineAidType

class AidTypeClickListener(private val widget: ProductPersonalizationWidget, private val variant: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (variant) {
            0 -> {
                widget.setLineAidType(PersonalizedProductLineAidType.STRAIGHT)
            }
            else -> {
                widget.setLineAidType(PersonalizedProductLineAidType.TARGET)
            }
        }
    }
}
