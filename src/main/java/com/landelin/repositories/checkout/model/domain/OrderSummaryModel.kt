package com.landelin.repositories.checkout.model.domain

import android.view.View
import androidx.annotation.Keep

/**
 * One line of the order summary ("Subtotal", "Estimated Tax", a promotion ...): its label and the
 * amount as shown. promoId is set on promotion lines.
 */
@Keep
data class OrderSummaryModel(
    val label: String?,
    val displayAmount: String?,
    val promoId: String? = null,
    /** SUBTOTAL, PROMOTION, SHIPPING, TAX, ESTIMATED_TAX, TOTAL ... as the checkout sends it. */
    val type: String? = null,
    val displayText: String? = null,
    val promoCode: String? = null,
    val removable: Boolean = false,
    val informational: Boolean = false,
) {
    /** The info icon of the row: shown (View.VISIBLE) on informational rows, else View.GONE. */
    val isInfoVisibility: Int get() = if (informational) View.VISIBLE else View.GONE
}
