/*
 * Holds a number, a store id and a store name as one value.
 */
package com.landelin.reusuableui.model

data class BopisInfo(
    val number: Long,
    val storeId: Int,
    val storeName: String
)
