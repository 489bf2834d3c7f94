package com.landelin.account.orders.viewmodel

import com.landelin.account.orders.listener.OrderDetailsViewEffect
import com.landelin.core.extensions.prefixDollar
import com.landelin.repositories.account.models.OrderAdjustments

/**
 * Formatting and event mapping shared by the order-details widgets.
 */
object OrderDetailsItemsUtil {

    /** A price as the order screens show it: two decimals after a dollar sign, e.g. 12.5 -> "$12.50". */
    fun formatPrice(price: Double): String = "%.2f".format(price).prefixDollar()

    /**
     * Turns what the order-information rows hand back into the screen's effect: the tax row's info
     * icon sends "showIcon", a discount or charge row sends its adjustment, and a copy icon sends the
     * value it shows.
     */
    fun toViewEffect(event: Any?): OrderDetailsViewEffect? = when (event) {
        is OrderDetailsViewEffect -> event
        "showIcon" -> OrderDetailsViewEffect.OnShowSalesTaxInfo
        is OrderAdjustments -> OrderDetailsViewEffect.OnShowPromotionInfo(
            event.longDescription ?: event.description.orEmpty()
        )
        is String -> OrderDetailsViewEffect.OnCopyClicked
        else -> null
    }
}
