package com.landelin.shop.bopisonmyway.viewmodel

import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.CheckInOrderDetailState
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreState
import com.landelin.shop.R
import javax.inject.Inject

/**
 * What one pickup check-in session knows, shared by the check-in screens (one instance per shop
 * component): the order, the pickup store and whether it is open, and the customer's readiness.
 */
class CheckInSessionDataHolder @Inject constructor(
    private val resourceProvider: ResourceProvider,
) {
    var orderDetailState: CheckInOrderDetailState? = null
    var storeDetailState: StoreDetailState? = null

    /** The store state before the latest one, so a screen can tell "still closed" from "just closed". */
    var lastStoreState: StoreState? = null
        private set

    var storeState: StoreState = StoreState.Unknown
        set(value) {
            lastStoreState = field
            field = value
        }

    /** Set on the "hang tight" screen: true once the customer says they are ready. */
    var isReady: Boolean = false

    /** The "hang tight" spinner runs until the customer says they are ready. */
    val progressbarWidgetState: Boolean
        get() = !isReady

    val storeName: String
        get() = (storeDetailState as? StoreDetailState.StoreDetail)?.store?.name ?: ""

    fun getOrderNameTitle(): String {
        val order = orderDetailState as? CheckInOrderDetailState.OrderDetailData ?: return ""
        return resourceProvider.getFormattedString(R.string.order_number_value, order.orderNumber)
    }
}
