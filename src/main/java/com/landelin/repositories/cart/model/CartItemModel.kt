package com.landelin.repositories.cart.model

import android.os.Parcelable
import android.view.View
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One line of the cart as the cart service returns it. The fields below the constructor are view
 * state that the cart screens fill in after the load (store name, sorted attributes, visibilities)
 * and are neither sent nor parcelled.
 */
@Parcelize
data class CartItemModel(
    @SerializedName("sku") val sku: String? = null,
    @SerializedName("skuBase") val skuBase: String? = null,
    @SerializedName("eCode") val eCode: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("priceTotal") val priceTotal: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("attributes") val attributes: Map<String, String?>? = null,
    @SerializedName("procure") val procure: CartProcureModel? = null,
    @SerializedName("personalized") val personalized: CartPersonalizedModel? = null,
    @SerializedName("myCustomizerDoc") val myCustomizerDoc: String? = null,
    @SerializedName("isPreOrder") val isPreOrder: Boolean = false,
    @SerializedName("isSameDayDelivery") val isSameDayDelivery: Boolean? = null,
    @SerializedName("availability") val availability: Int? = null,
) : Parcelable {

    @IgnoredOnParcel var isFavorite: Boolean = false
    @IgnoredOnParcel var preOrderedOverlayVisibility: Int = View.GONE
    @IgnoredOnParcel var changeStoreVisibility: Int = View.GONE
    @IgnoredOnParcel var zipCode: String? = null
    @IgnoredOnParcel var storeName: String? = null
    @IgnoredOnParcel var deliveryMethodText: String? = null
    @IgnoredOnParcel var sortedAttributes: Map<String, String?>? = null
    @IgnoredOnParcel var moreAttributes: Map<String, String?>? = null
    @IgnoredOnParcel var isCartSameDayable: Boolean = false
    @IgnoredOnParcel var isAutoSwipeEnabled: Boolean = false

    /** The name the classic cart screens use for [isCartSameDayable]. */
    var cartSameDayable: Boolean
        get() = isCartSameDayable
        @JvmName("setCartSameDayableAlias")
        set(value) {
            isCartSameDayable = value
        }

    /** The name the classic cart screens use for [isAutoSwipeEnabled]. */
    var autoSwipeEnabled: Boolean
        get() = isAutoSwipeEnabled
        @JvmName("setAutoSwipeEnabledAlias")
        set(value) {
            isAutoSwipeEnabled = value
        }
}

/**
 * How an item is fulfilled: [mode] is SHIP, BOPIS, BOPL or SAMEDAY; [store] the pick-up store and
 * [zipcode] the same-day delivery zip code.
 */
@Parcelize
data class CartProcureModel(
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("store") val store: String? = null,
    @SerializedName("zipcode") val zipcode: String? = null,
) : Parcelable {
    val isShipToHome: Boolean
        get() = mode.isNullOrEmpty() || mode.equals("SHIP", ignoreCase = true)
}

/**
 * The personalization (engraving) of an item: its text lines, the line style and a number.
 */
@Parcelize
data class CartPersonalizedModel(
    @SerializedName("personalizedLabelList") val personalizedLabelList: List<String>? = null,
    @SerializedName("style") val style: String? = null,
    @SerializedName("personalizedNumber") val personalizedNumber: String? = null,
) : Parcelable
