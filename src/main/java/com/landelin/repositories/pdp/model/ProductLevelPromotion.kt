/*
 * Holds a promotion's two optional descriptions, read by Gson from the keys pdpDesc and longDesc,
 * and parceled through @Parcelize.
 */
package com.landelin.repositories.pdp.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ProductLevelPromotion(
    @SerializedName("pdpDesc") val pdpDescription: String? = null,
    @SerializedName("longDesc") val extendedDescription: String? = null,
) : Parcelable
