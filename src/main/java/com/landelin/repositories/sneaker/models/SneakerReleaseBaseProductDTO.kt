package com.landelin.repositories.sneaker.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.landelin.repositories.content.model.dto.VisualAssetDTO

/**
 * A card of the footwear release calendar as the content back end sends it: a sneaker release
 * (standard, possibly with a reservation draw) or a marketing card.
 */
@Keep
sealed class SneakerReleaseBaseProductDTO {

    @Keep
    data class SneakerReleaseStandardProductDTO(
        val title: String?,
        val category: String?,
        val image: String?,
        val brand: String?,
        val launchDate: String?,
        val launchTime: String?,
        val gender: String?,
        val price: String?,
        val soldOut: Boolean,
        @SerializedName("memberAccess") val requiresNikeMemberAccess: Boolean?,
        val cta: ArrayList<SneakerCtaData>?,
        val reservationDetails: List<SneakerReleaseReservationDetailsDTO>?,
    ) : SneakerReleaseBaseProductDTO()

    @Keep
    data class SneakerReleaseMarketingProductDTO(
        val category: String?,
        val brand: String?,
        val launchDate: String?,
        val launchTime: String?,
        val gender: String?,
        val cta: ArrayList<SneakerCtaData>?,
        val headline: String?,
        @SerializedName("subheadline")
        val subHeadline: String?,
        val visualAssets: List<VisualAssetDTO>?,
    ) : SneakerReleaseBaseProductDTO()
}
