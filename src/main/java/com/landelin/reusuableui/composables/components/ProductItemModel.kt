package com.landelin.reusuableui.composables.components

/**
 * Only the first six fields must be passed; the flags default to false and availability to 0.
 */
data class ProductItemModel(
    val sku:String? ,
    val name:String? ,
    val price:String? ,
    val image:String? ,
    val quantity:Int?,
    val attributes: List<*>?,
    val changeStoreVisibility: Boolean = false,
    val deliveryMethodText: String? = null,
    val procureMode: String? = null,
    val storeName: String? = null,
    val zipCode: String? = null,
    val eCode: String? = null,
    val isCartSameDayable: Boolean = false,
    val isFavorite: Boolean = false,
    val availability: Int = 0,
)
