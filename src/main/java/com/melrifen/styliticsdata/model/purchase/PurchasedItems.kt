/*
 * Order record with currency, order id and a nullable list whose entries may also be null.
 */
package com.melrifen.styliticsdata.model.purchase

data class PurchasedItems (
    val currency: String?,
    val itemInfoList: ArrayList<PurchasedItemInfo?>?,
    val orderId: String?
)
