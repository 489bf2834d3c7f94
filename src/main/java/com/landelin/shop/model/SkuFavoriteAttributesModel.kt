/*
 * Parcelable model with a title, a price held as a String, and a mutable ArrayList of
 * SkuFavoriteAttribute name and value pairs.
 */
package com.landelin.shop.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class SkuFavoriteAttributesModel(
    val title: String,
    val price: String,
    val skuAttributes: ArrayList<SkuFavoriteAttribute>,
) : Parcelable
