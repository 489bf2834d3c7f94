/*
 * Holds one store's location, address, contact, hours and status as parsed from JSON by Gson, and
 * can be passed between Android components as a Parcelable.
 */
package com.landelin.repositories.model.storelocatormodel

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class StoreModelDto(
    @SerializedName(value = "location", alternate = ["store"])
        val storeNumber: String?,
    val chain: String?,
    val name: String?,
    @SerializedName(value = "street1", alternate = ["address1"])
        val addressLineOne: String?,
    @SerializedName(value = "street2", alternate = ["address2"])
    val addressLineTwo: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName(value = "zip", alternate = ["zipcode"])
    val zipCode: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("lat")
    val latitude: String?,
    @SerializedName("lng")
    val longitude: String?,
    @SerializedName(value = "storeHours", alternate = ["hours"])
        val storeHours: StoreHoursDto?,
    @SerializedName("curbsideHours")
    val curbsideHours: StoreHoursDto?,
    @SerializedName("status")
    val status: String?,
    val distance: String? = null,
    var error : String? = null
): Parcelable
