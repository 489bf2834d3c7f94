package com.landelin.repositories.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the shopper typed to personalize a product: the text lines, their style and a number.
 */
@Parcelize
data class PersonalizedProductInfo(
    val personalizedTextList: List<String>? = null,
    val personalizedTextStyle: PersonalizedProductLineAidType? = null,
    val personalizedNumber: String? = null,
) : Parcelable
