package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Parsed from the shop_config_v3 parameter. Every group is nullable; callers fall back to bundled
 * strings when theirs is missing.
 */
@Keep
data class ShopRemoteConfigValues(
    @SerializedName("brand_onboard")
    val brandOnboard: BrandOnboard? = null,
    @SerializedName("brands_banner")
    val brandsBanner: BrandsBannerConfig? = null,
    @SerializedName("brands_pdp_config")
    val brandsPDPConfig: BrandsPDPConfig? = null,
    @SerializedName("homr_config")
    val homrConfig: HomrConfig? = null,
    @SerializedName("nike_tab_options")
    val nikeTabOptions: NikeTabOptions? = null,
    @SerializedName("sayt_config")
    val saytConfig: SaytConfig? = null,
    @SerializedName("favorite_list_share")
    val favoriteListShare: FavoriteListShareModel? = null,
    @SerializedName("favorite_lists_intro")
    val favoriteListsIntro: FavoriteListsIntroConfigModel? = null,
)

@Keep
data class BrandsBannerConfig(
    val nike: BrandBannerConfig? = null,
)

@Keep
data class BrandBannerConfig(
    @SerializedName("banner_title")
    val bannerTitle: String? = null,
    @SerializedName("banner_sub_title")
    val bannerSubTitle: String? = null,
)

@Keep
data class BrandsPDPConfig(
    val nike: BrandPDPConfig? = null,
)

@Keep
data class BrandPDPConfig(
    @SerializedName("exclusive_pdp_badge_text")
    val exclusivePDPBadgeText: String? = null,
    @SerializedName("cta_to_connect")
    val ctaToConnect: String? = null,
)

@Keep
data class HomrConfig(
    val heading: String? = null,
)

@Keep
data class NikeTabOptions(
    @SerializedName("tab_name")
    val tabName: String? = null,
)
