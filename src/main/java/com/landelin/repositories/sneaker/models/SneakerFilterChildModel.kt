/*
 * One selectable option within a filter. @Parcelize generates its Parcel code.
 */
package com.landelin.repositories.sneaker.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SneakerFilterChildModel(
    val filterType: String,
    val filterTitle: String,
    val isSelected: Boolean
) : Parcelable
