/*
 * Gson model of styled-for-you results, split into purchased and browsed contexts, either of which
 * may be absent.
 */
package com.melrifen.styliticsdata.model.styledforyou

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StyledForYou(
    @SerializedName("purchased") val purchased: StyledForYouContext?,
    @SerializedName("browsed") val browsed: StyledForYouContext?
): Serializable
