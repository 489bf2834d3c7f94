package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Parsed from the store_mode_config_v3 parameter.
 */
@Keep
data class StoreModeConfigModel(
    @SerializedName("promo_config")
    val promoConfig: StoreModePromoConfig? = null,
    @SerializedName("shop_landing_config")
    val shopLandingConfig: StoreModeShopLandingConfig? = null,
)

@Keep
data class StoreModePromoConfig(
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
)

@Keep
data class StoreModeShopLandingConfig(
    @SerializedName("bottom_tabbar_cta")
    val bottomTabbarCTA: BottomTabbarCTAConfig? = null,
)

/**
 * cta_title keeps its JSON spelling as the property name.
 */
@Keep
data class BottomTabbarCTAConfig(
    val title: String? = null,
    val subtitle: String? = null,
    val cta_title: String? = null,
)
