/*
 * Parcelable name and value string pair, collected in the skuAttributes list of
 * SkuFavoriteAttributesModel.
 */
package com.landelin.shop.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuFavoriteAttribute(
    val name: String,
    val value: String
) : Parcelable
