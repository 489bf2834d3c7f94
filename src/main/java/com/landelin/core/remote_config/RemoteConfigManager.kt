package com.landelin.core.remote_config

import com.landelin.core.remote_config.model.AccountRemoteConfigValues
import com.landelin.core.remote_config.model.CartConfigModel
import com.landelin.core.remote_config.model.FeatureFlagsModel
import com.landelin.core.remote_config.model.FeedbackConfigModel
import com.landelin.core.remote_config.model.MoveConfigModel
import com.landelin.core.remote_config.model.OnboardingRemoteConfigValues
import com.landelin.core.remote_config.model.ProductReservationConfigModel
import com.landelin.core.remote_config.model.ShopRemoteConfigValues
import com.landelin.core.remote_config.model.StoreModeConfigModel

/**
 * Every value may be null when its parameter is absent or cannot be parsed, so callers need their
 * own fallback.
 */
interface RemoteConfigManager {
    fun enableDebugMode()
    val cartConfig : CartConfigModel?
    val productReservationConfig: ProductReservationConfigModel?

    val onboardingConfig: OnboardingRemoteConfigValues?
    val feedbackConfig: FeedbackConfigModel?
    val featureFlags: FeatureFlagsModel?
    /** Whether the cart shows the member's estimated points (the remote flag's cart switch). */
    fun isEstimatedPointsEnabled(): Boolean = featureFlags?.estimatedPoints?.cart == true
    val moveConfig: MoveConfigModel?
    val accountConfig: AccountRemoteConfigValues?
    val shopConfig: ShopRemoteConfigValues?
    /** The shop part's remote values; the same as [shopConfig]. */
    fun getShopRemoteConfigValues(): ShopRemoteConfigValues? = shopConfig
    /** The favorites intro sheet's content from the shop values; null when absent. */
    fun getFavoriteListsIntroConfig(): com.landelin.core.remote_config.model.FavoriteListsIntroConfigModel? = shopConfig?.favoriteListsIntro
    val storeModeConfig: StoreModeConfigModel?
    /** Whether the cart opens the modern cart and checkout instead of the classic ones. */
    val modernCheckoutConfig: com.landelin.core.remote_config.model.ModernCheckoutConfigModel?
}
