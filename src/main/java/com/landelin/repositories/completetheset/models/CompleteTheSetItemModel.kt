/*
 * One product set with its images, member products, primary ecode and boost, every field non-null.
 */
package com.landelin.repositories.completetheset.models

data class CompleteTheSetItemModel(
    val id:String,
    val thumbnailImageUrl:String,
    val largeImageUrl:String,
    val items:List<ProductOfSetModel>,
    val primaryEcode:String,
    val relativeBoost:String
)
