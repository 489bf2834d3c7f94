package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Position and size coordinates
 */
data class Coords(
    @SerializedName("height") private val height: Int?,
    @SerializedName("width") private val width: Int?,
    @SerializedName("x") private val x: Int?,
    @SerializedName("y") private val y: Int?,
    @SerializedName("z") private val z: Int?
): Serializable
