/*
 * A filter group with a nullable list of child options, an expanded flag and the selected child's
 * title. @Parcelize generates its Parcel code.
 */
package com.landelin.repositories.sneaker.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SneakerFilterModel(
    val title: String,
    val childItemList: List<SneakerFilterChildModel>?,
    val isExpanded: Boolean,
    val selectedChildTitle: String
) : Parcelable
