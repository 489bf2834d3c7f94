package com.landelin.account.orders.widget

import android.content.Context
import com.landelin.account.R
import com.landelin.account.orders.viewmodel.OrderDetailsItemsUtil
import com.landelin.repositories.account.models.OrderAdjustments

/**
 * The label of a discount or charge row in the order summary: its short description, else its long
 * one, else the generic adjustment label.
 */
internal fun OrderAdjustments.label(context: Context): String =
    description?.takeIf { it.isNotBlank() }
        ?: longDescription?.takeIf { it.isNotBlank() }
        ?: context.getString(R.string.order_details_adjustment)

/** The adjustment's amount as the summary shows it, e.g. -5.0 -> "-$5.00"; no amount reads as $0.00. */
internal fun OrderAdjustments.amount(): String {
    val value = amount ?: 0.0
    val formatted = OrderDetailsItemsUtil.formatPrice(kotlin.math.abs(value))
    return if (value < 0) "-$formatted" else formatted
}
