/*
 * Wraps the drop list, with the payload key appDiscover mapped onto the drops property.
 */
package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HomrDrops(
    @SerializedName("appDiscover")
    val drops: List<HomrDrop>?
)
