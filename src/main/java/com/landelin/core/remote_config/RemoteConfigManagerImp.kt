/*
 * Exposes each part of the app's remote configuration as a typed, nullable value by pairing a
 * fixed key with a model class and passing both to the provider. Creating the manager starts the
 * provider, so bundled defaults, the first fetch and the live update listener are set up before
 * any getter is read. Getters keep no cache: each access reads the currently active value and
 * parses it again, so results follow later activations, and a value that cannot be parsed comes
 * back as null.
 */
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
 * Takes the concrete provider rather than the integrator interface because initialize() is
 * declared only on the provider.
 */
class RemoteConfigManagerImp(private val remoteConfigIntegrator: RemoteConfigProviderImp) :
    RemoteConfigManager {

    /**
     * Runs once per manager instance; each new manager calls initialize() again and so registers
     * one more update listener.
     */
    init {
        remoteConfigIntegrator.initialize()
    }

    /**
     * Only forwards to the provider, which lowers the minimum fetch interval to 60 seconds.
     */
    override fun enableDebugMode() {
        remoteConfigIntegrator.enableDebug()
    }

    /**
     * Every getter follows one pattern: a key constant and a model class go to getConfigObject,
     * and the nullable cast passes a null result through unchanged. The class passed must be the
     * cast target, or a parsed object would fail the cast with an exception.
     */
    override val cartConfig: CartConfigModel?
        get() = remoteConfigIntegrator.getConfigObject(
            REMOTE_CONFIG_CART_CONFIG_ID,
            CartConfigModel::class
        ) as CartConfigModel?
    override val productReservationConfig: ProductReservationConfigModel?
        get() = remoteConfigIntegrator.getConfigObject(
            REMOTE_CONFIG_PRODUCT_RESERVATION_ID,
            ProductReservationConfigModel::class
        ) as ProductReservationConfigModel?
    override val onboardingConfig: OnboardingRemoteConfigValues?
        get() = remoteConfigIntegrator.getConfigObject(
            REMOTE_CONFIG_ONBOARDING_CONFIG_ID,
            OnboardingRemoteConfigValues::class
        ) as OnboardingRemoteConfigValues?
    override val feedbackConfig: FeedbackConfigModel?
        get() = remoteConfigIntegrator.getConfigObject(
            REMOTE_CONFIG_FEEDBACK_CONFIG_ID,
            FeedbackConfigModel::class
        ) as FeedbackConfigModel?
    override val featureFlags: FeatureFlagsModel?
        get() = remoteConfigIntegrator.getConfigObject(
            REMOTE_CONFIG_FEATURE_FLAGS,
            FeatureFlagsModel::class
        ) as FeatureFlagsModel?
    override val moveConfig: MoveConfigModel?
        get() = remoteConfigIntegrator.getConfigObject(
            REMOTE_CONFIG_MOVE_CONFIG,
            MoveConfigModel::class
        ) as MoveConfigModel?

    override val accountConfig: AccountRemoteConfigValues?
        get() = remoteConfigIntegrator.getConfigObject(
            REMOTE_CONFIG_ACCOUNT_CONFIG,
            AccountRemoteConfigValues::class
        ) as AccountRemoteConfigValues?

    override val shopConfig: ShopRemoteConfigValues?
        get() = remoteConfigIntegrator.getConfigObject(
            REMOTE_CONFIG_SHOP_CONFIG,
            ShopRemoteConfigValues::class
        ) as ShopRemoteConfigValues?

    override val storeModeConfig: StoreModeConfigModel?
        get() = remoteConfigIntegrator.getConfigObject(
            REMOTE_CONFIG_STORE_MODE_CONFIG,
            StoreModeConfigModel::class
        ) as StoreModeConfigModel?

    override val modernCheckoutConfig: com.landelin.core.remote_config.model.ModernCheckoutConfigModel?
        get() = remoteConfigIntegrator.getConfigObject(
            REMOTE_CONFIG_MODERN_CHECKOUT_CONFIG,
            com.landelin.core.remote_config.model.ModernCheckoutConfigModel::class
        ) as com.landelin.core.remote_config.model.ModernCheckoutConfigModel?

    companion object {
        // Keys the getters read from remote config; renaming one changes which stored value that
        // getter parses, so each must stay in step with the keys in the published config and in
        // the defaults resource.
        private const val REMOTE_CONFIG_MODERN_CHECKOUT_CONFIG = "modern_checkout_config"
        private const val REMOTE_CONFIG_CART_CONFIG_ID = "cart_config_v3"
        private const val REMOTE_CONFIG_PRODUCT_RESERVATION_ID = "product_reservation_config"
        private const val REMOTE_CONFIG_ONBOARDING_CONFIG_ID = "onboarding_config_v3"
        private const val REMOTE_CONFIG_FEEDBACK_CONFIG_ID = "feedback_config_v3"
        private const val REMOTE_CONFIG_FEATURE_FLAGS = "app_feature_flags_v3"
        private const val REMOTE_CONFIG_MOVE_CONFIG = "move_config_v3"
        private const val REMOTE_CONFIG_ACCOUNT_CONFIG = "account_config_v3"
        private const val REMOTE_CONFIG_SHOP_CONFIG = "shop_config_v3"
        private const val REMOTE_CONFIG_STORE_MODE_CONFIG = "store_mode_config_v3"
    }
}
