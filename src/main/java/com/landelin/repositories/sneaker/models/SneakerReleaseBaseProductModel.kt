/*
 * Models the product cards of a sneaker release feed as one sealed hierarchy with three data
 * classes: marketing, standard and reservation entries. The base class derives display keys from
 * the shared fields: a logo key from the brand, an image key that falls back to that logo, and the
 * link of the first call to action. Each subclass supplies the abstract fields and may override
 * the open ones.
 */
package com.landelin.repositories.sneaker.models

import androidx.annotation.Keep
import com.landelin.core.extensions.toTitleCase
import com.landelin.repositories.content.model.dto.VisualAssetDTO
import com.landelin.repositories.sneaker.SneakerCardReservationState
import com.google.gson.annotations.SerializedName

@Keep
sealed class SneakerReleaseBaseProductModel {
    abstract val category: String?
    open val image: String? = null
    abstract val brand: String?
    abstract val launchDate: String?
    abstract val launchTime: String?
    abstract val gender: String?
    abstract val isLaunched: Boolean
    abstract val formattedDate: String?
    abstract val formattedTime: String?
    abstract val categoryPriority: Int
    abstract val brandPriority: Int
    abstract val genderPriority: Int
    abstract val cta: ArrayList<SneakerCtaData>?

    open val title: String? = null
    open val price: String? = null
    open val soldOut: Boolean? = false
    /**
     * For the marketing model, which overrides neither flag, soldOut stays false and so does this
     * value.
     */
    open val requiresNikeMemberAccess: Boolean? = soldOut

    /**
     * Three brands map straight to fixed keys, matched without regard to case. Any other brand is
     * built into a camel-cased name with a "-logo" suffix.
     */
    fun getBrandLogo(): String {
        // Brands whose logo key doesn't follow the camel-cased brand name
        when (brand?.lowercase()) {
            "air jordan" -> return "jordan-logo"
            "hoka one one" -> return "hoka-logo"
            "diadora" -> return "Diadora-logo"
        }
        // The brand is lowered, passed through toTitleCase, has its first character lowered and
        // its spaces removed. If toTitleCase capitalises each word, "New Balance" becomes "new
        // balance", then "New Balance", then "new Balance", then "newBalance", giving
        // "newBalance-logo".
        val brandUpdated = brand
            ?.lowercase()
            ?.toTitleCase()
            ?.replaceFirstChar { it.lowercase() }
            ?.replace(" ", "")
        return "$brandUpdated-logo"
    }

    fun getProductImageKey(): String {
        return when {
            // A null or empty image both fall back to the brand logo key, so callers always
            // receive a key.
            image.isNullOrEmpty() -> getBrandLogo()
            else -> image.orEmpty()
        }
    }

    /**
     * Returns an empty string when there is no call-to-action list or the list is empty.
     */
    fun getCtaLink(): String {
        return if (cta.isNullOrEmpty()) {
            ""
        } else {
            // Only the first entry is read. If its link is null, the result is also an empty
            // string.
            cta?.first()?.link ?: ""
        }
    }

    /**
     * Carries no title, image or price, so those keep the base defaults of null. Its image key is
     * therefore always the brand logo.
     */
    @Keep
    data class SneakerReleaseMarketingProductModel (
        override val category: String?,
        override val brand: String?,
        override val launchDate: String?,
        override val launchTime: String?,
        override val gender: String?,
        override val cta: ArrayList<SneakerCtaData>?,
        override val isLaunched: Boolean = false,
        override val formattedDate: String? = null,
        override val formattedTime: String? = null,
        override val categoryPriority: Int = 0,
        override val brandPriority: Int = 0,
        override val genderPriority: Int = 0,
        val headline: String? = null,
        @SerializedName("subheadline")
        val subHeadline: String? = null,
        val visualAssets: List<VisualAssetDTO>? = null
    ) : SneakerReleaseBaseProductModel()

    /**
     * The JSON key "memberAccess" fills requiresNikeMemberAccess. Both soldOut and this flag are
     * required non-null Booleans here.
     */
    @Keep
    data class SneakerReleaseStandardProductModel (
        override val title: String?,
        override val category: String?,
        override val image: String?,
        override val brand: String?,
        override val launchDate: String?,
        override val launchTime: String?,
        override val gender: String?,
        override val price: String?,
        override val soldOut: Boolean,
        @SerializedName("memberAccess") override val requiresNikeMemberAccess: Boolean,
        override val cta: ArrayList<SneakerCtaData>?,
        override val isLaunched: Boolean = false,
        override val formattedDate: String? = null,
        override val formattedTime: String? = null,
        override val categoryPriority: Int = 0,
        override val brandPriority: Int = 0,
        override val genderPriority: Int = 0,
    ) : SneakerReleaseBaseProductModel()

    /**
     * Carries the standard fields plus reservation data: a nullable reservation state, a start
     * date-time string and a reservation code.
     */
    data class SneakerReleaseReservationProductModel (
        override val title: String?,
        override val category: String?,
        override val image: String?,
        override val brand: String?,
        override val launchDate: String?,
        override val launchTime: String?,
        override val gender: String?,
        override val price: String?,
        override val soldOut: Boolean,
        @SerializedName("memberAccess") override val requiresNikeMemberAccess: Boolean,
        override val cta: ArrayList<SneakerCtaData>?,
        override val isLaunched: Boolean = false,
        override val formattedDate: String? = null,
        override val formattedTime: String? = null,
        override val categoryPriority: Int = 0,
        override val brandPriority: Int = 0,
        override val genderPriority: Int = 0,
        val reservationState: SneakerCardReservationState?,
        val reservationStartDateTime: String? = null,
        val reservationEcode: String? = null,
    ) : SneakerReleaseBaseProductModel()
}
