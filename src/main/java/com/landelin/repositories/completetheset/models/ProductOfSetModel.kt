/*
 * One product within a set, with price and every other field held as a non-null string.
 */
package com.landelin.repositories.completetheset.models

data class ProductOfSetModel(
    val productName:String,
    val eCode:String,
    val imageUrl:String,
    val price:String,
    val productColor:String,
    val itemId:String,
    val brand:String
)
