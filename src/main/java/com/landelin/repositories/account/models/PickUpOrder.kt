/*
 * Pairs a pick-up order number with its store's id and name.
 */
package com.landelin.repositories.account.models

data class PickUpOrder(
    val number: Long,
    val storeId: Int,
    val storeName: String
) {

}
