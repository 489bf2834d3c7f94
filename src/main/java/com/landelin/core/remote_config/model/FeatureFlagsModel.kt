/*
 * Holds the remote-config feature flags as one immutable value that Gson fills from a JSON object,
 * each property bound to its JSON key by @SerializedName rather than by its Kotlin name. Most
 * properties are on/off switches, while a few group related settings into nested models and one
 * carries a log level name. Because every constructor parameter has a default, Kotlin also emits a
 * no-argument constructor. Gson starts from that constructor's defaults, and only keys present in
 * the JSON replace them. Every property is a val, so the flags cannot change after parsing.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeatureFlagsModel(

    @SerializedName("bopis_enabled")
    val isBopisEnabled: Boolean? = false,

    @SerializedName("synchrony")
    val synchronyActive: Boolean? = false,

    @SerializedName("recommended_products")
    val isProductRecommendationActive: Boolean? = false,

    @SerializedName("nike")
    val nikeFeatureFlags: NikeFeatureFlagsModel? = NikeFeatureFlagsModel(),

    @SerializedName("payment_options")
    val paymentOptionsFeatureFlags: PaymentFlagsModel? = null,

    @SerializedName("easy_rewards_enabled")
    val easyRewardsFeatureFlags: Boolean? = false,

    @SerializedName("proxy_pickup_enabled")
    val proxyPickUpFeatureFlags: Boolean? = false,

    @SerializedName("sneaker_release_enabled")
    val sneakerReleaseEnabled: Boolean? = false,

    @SerializedName("gifting_feature_enabled")
    val isGiftingFeatureEnabled: Boolean? = false,

    @SerializedName("in_app_updates_enabled")
    val inAppUpdatesEnabled: Boolean? = false,

    @SerializedName("scheduler_feature_enabled")
    val isSchedulerFeatureEnabled: Boolean? = false,

    @SerializedName("sponsored_products_enabled")
    val isSponsoredProductsEnabled: Boolean? = false,

    @SerializedName("bopis_on_my_way")
    val isBopisOnMyWayEnabled: Boolean? = false,

    @SerializedName("store_mode")
    val isStoreModeEnabled: Boolean? = false,

    @SerializedName("product_reservations")
    val isProductReservationsEnabled: Boolean? = false,

    @SerializedName("page_two_enabled")
    val isPageTwoEnabled: Boolean? = false,

    @SerializedName("same_day_delivery")
    val sameDayDeliveryEnabled: Boolean? = true,

    @SerializedName("order_details_redesign_enabled")
    val orderDetailsRedesignEnabled: Boolean? = false,

    @SerializedName("aem_home_content_enabled")
    val aemHomeContentEnabled: Boolean? = false,

    @SerializedName("data_science_recommendations")
    val dataScienceRecommendations: Boolean? = false,

    @SerializedName("store_maps_enabled")
    val isStoreMapsEnabled: Boolean? = false,

    @SerializedName("live_person_my_account")
    val evdeDexMyAccount: Boolean? = false,

    @SerializedName("order_confirmation_recommendations")
    val orderConfirmationRecommendations: Boolean? = false,

    @SerializedName("quantum_metrics_enabled")
    val sessionMonitorEnabled: Boolean? = false,

    @SerializedName("credit_my_account")
    val creditMyAccount: Boolean? = false,

    @SerializedName("pinned_content")
    val pinnedContentEnabled: Boolean? = false,

    @SerializedName("estimated_delivery_date")
    val estimatedDeliveryDate: EstimatedDeliveryDateModel? = EstimatedDeliveryDateModel(),

    @SerializedName("order_details_buy_again")
    val orderDetailsBuyAgainEnabled: Boolean? = false,

    @SerializedName("dicks_media_network_enabled")
    val dicksMediaNetworkEnabled: Boolean? = false,

    @SerializedName("address_book_in_checkout")
    val addressBookInCheckoutEnabled: Boolean? = false,

    @SerializedName("estimated_points")
    val estimatedPoints: EstimatedPointsFeature? = EstimatedPointsFeature(),

    @SerializedName("melrifen")
    val melrifenConfig: MelrifenConfigModel? = MelrifenConfigModel(),

    @SerializedName("fulfillment_buttons")
    val fulfillmentButtonsConfig: FulfillmentButtonsConfigModel? = null,

    /**
     * Name of the lowest LoggingType severity that is sent to the logging service; null sends none.
     */
    @SerializedName("log_level")
    val logLevel: String? = null
)
