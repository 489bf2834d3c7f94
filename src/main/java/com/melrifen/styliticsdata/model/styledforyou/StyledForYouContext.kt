/*
 * Gson model of one styled-for-you context, holding requested items and additional items, each
 * list mutable and nullable.
 */
package com.melrifen.styliticsdata.model.styledforyou

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StyledForYouContext(
    @SerializedName("requested") val requested: MutableList<StyledForYouContextItem>?,
    @SerializedName("additional") val additional: MutableList<StyledForYouContextItem>?
): Serializable
