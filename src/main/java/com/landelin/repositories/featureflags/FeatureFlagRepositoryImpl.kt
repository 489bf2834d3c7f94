/*
 * Answers each feature-flag query from the FeatureFlagsModel that RemoteConfigManager currently
 * holds, reaching through optional nested groups down to a single field. In the checks that use ?:
 * false, a null model, a null group or a null field each give false. Sneaker release and Synchrony
 * are also gated by a boolean resource bundled with the app, and both the resource and the remote
 * value must be true.
 */
package com.landelin.repositories.featureflags

import com.landelin.core.extensions.orFalse
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.remote_config.model.FeatureFlagsModel
import com.landelin.repositories.R

/**
 * Has two sources: ResourceProvider for switches fixed in resources, and RemoteConfigManager for
 * values that can change while the app runs.
 */
class FeatureFlagRepositoryImpl(
    private val resourceProvider: ResourceProvider,
    private val remoteConfigManager: RemoteConfigManager,
) : FeatureFlagRepository {

    /**
     * Nothing is cached here, so every check reads remoteConfigManager.featureFlags again and sees
     * whichever model it holds at that moment.
     */
    private fun getFeatureFlags(): FeatureFlagsModel?{
        return remoteConfigManager.featureFlags
    }

    /**
     * The resource is checked first, and && skips the remote read when it is false. For example, a
     * true resource with a null model gives true && false = false.
     */
    override fun isSneakerReleaseEnabled() = resourceProvider.getBoolean(R.bool.enable_sneaker_release) && (getFeatureFlags()?.sneakerReleaseEnabled ?: false)
    override fun isEstimatedDeliveryDateShownInPdp() = getFeatureFlags()
            ?.estimatedDeliveryDate
            ?.showInPdp.orFalse()

    override fun isOrderDetailsBuyAgainEnabled() = getFeatureFlags()?.orderDetailsBuyAgainEnabled.orFalse()

    override fun isOrderConfirmationRecommendationsEnabled() = getFeatureFlags()?.orderConfirmationRecommendations.orFalse()

    /**
     * Payment flags live in the nested paymentOptionsFeatureFlags group, and a missing group gives
     * false here just as a missing field does.
     */
    override fun isPaypalOnCheckOutEnabled() = getFeatureFlags()?.paymentOptionsFeatureFlags?.paypalOnCheckOutEnabled ?: false
    override fun isPaypalOnCartEnabled() = getFeatureFlags()?.paymentOptionsFeatureFlags?.paypalOnCartEnabled ?: false

    override fun isCreditMyAccountEnabled() = getFeatureFlags()?.creditMyAccount ?: false
    /**
     * Several flags read from the nikeFeatureFlags group, and without that group each of them is
     * false.
     */
    override fun isNikeHomeTabEnabled() = getFeatureFlags()?.nikeFeatureFlags?.isNikeHomeTabEnabled ?: false
    override fun isSavedPaymentsRequireCvv() = getFeatureFlags()?.paymentOptionsFeatureFlags?.savedPaymentsRequireCvv ?: false

    /**
     * The order is the reverse of the sneaker check: the remote value comes first, and the
     * resource is only read when that value is true.
     */
    override fun isSynchronyEnabled() = (getFeatureFlags()?.synchronyActive ?: false) && resourceProvider.getBoolean(R.bool.enable_synchrony)
    override fun isScorecardEnabled() = getFeatureFlags()?.nikeFeatureFlags?.isScorecardEnabled ?: false
    override fun isNikeLandingScreenEnabled() = getFeatureFlags()?.nikeFeatureFlags?.isNikeLandingScreenEnabled ?: false
    override fun isPinnedContentEnabled() = getFeatureFlags()?.pinnedContentEnabled ?: false
    override fun isStoreModeEnabled() = getFeatureFlags()?.isStoreModeEnabled.orFalse()
    override fun isEasyRewardsEnabled() = getFeatureFlags()?.easyRewardsFeatureFlags ?: false
    override fun isSameDayDeliveryEnabled() = getFeatureFlags()?.sameDayDeliveryEnabled ?: false
    override fun isProductRecommendationActive() = getFeatureFlags()?.isProductRecommendationActive ?: false
    override fun isDicksMediaNetworkEnabled() = getFeatureFlags()?.dicksMediaNetworkEnabled.orFalse()
    override fun isDataScienceRecommendationsEnabled() = getFeatureFlags()?.dataScienceRecommendations ?: false
    override fun isBopisOnMyWayEnabled() = getFeatureFlags()?.isBopisOnMyWayEnabled ?: false
    override fun isPageTwoEnabled() = getFeatureFlags()?.isPageTwoEnabled ?: false
    override fun isNikeOrderConfirmationBannerEnabled() = getFeatureFlags()?.nikeFeatureFlags?.isNikeOrderConfirmationBannerEnabled ?: false
    override fun isStoreMapsEnabled() = getFeatureFlags()?.isStoreMapsEnabled.orFalse()
    override fun isSettingsNikeMembershipEnabled() = getFeatureFlags()?.nikeFeatureFlags?.isSettingsNikeMembershipEnabled ?: false
    override fun isSavedPaymentsEnabled() = getFeatureFlags()?.paymentOptionsFeatureFlags?.savedPaymentsEnabled ?: false
    override fun isSchedulerFeatureEnabled() = getFeatureFlags()?.isSchedulerFeatureEnabled ?: false
    override fun isEvdeDexMyAccountEnabled() = getFeatureFlags()?.evdeDexMyAccount ?: false
    override fun isBopisEnabled() = getFeatureFlags()?.isBopisEnabled ?: false
    override fun isAemHomeContentEnabled() = getFeatureFlags()?.aemHomeContentEnabled.orFalse()
    override fun isGiftingFeatureEnabled() = getFeatureFlags()?.isGiftingFeatureEnabled ?: false
    override fun isInAppUpdatesEnabled() = getFeatureFlags()?.inAppUpdatesEnabled ?: false
    override fun isNonExclusiveNikePdpCtaEnabled() = getFeatureFlags()?.nikeFeatureFlags?.isNonExclusiveNikePdpCTAEnabled ?: false
    override fun isSponsoredProductsEnabled() = getFeatureFlags()?.isSponsoredProductsEnabled ?: false
    override fun isProductReservationsEnabled() = getFeatureFlags()?.isProductReservationsEnabled ?: false
    override fun isAddressBookInCheckoutEnabled() = getFeatureFlags()?.addressBookInCheckoutEnabled ?: false
    /**
     * The three estimated-delivery checks share the estimatedDeliveryDate group, so when it is
     * missing all three pass a null to orFalse.
     */
    override fun isEstimatedDeliveryDateShownInCart() = getFeatureFlags()?.estimatedDeliveryDate?.showInCart.orFalse()
    override fun isEstimatedDeliveryDateShownInCheckout() = getFeatureFlags()?.estimatedDeliveryDate?.showInCheckout.orFalse()
    override fun isEstimatedPointsCartEnabled() = getFeatureFlags()?.estimatedPoints?.cart.orFalse()
    override fun isEstimatedPointsCheckoutEnabled() = getFeatureFlags()?.estimatedPoints?.checkout.orFalse()
    /**
     * These read from melrifenConfig and fulfillmentButtonsConfig, two levels down, and a null at
     * either level reaches orFalse.
     */
    override fun isCompleteTheSetEnabled() = getFeatureFlags()?.melrifenConfig?.isCompleteTheSetEnabled.orFalse()
    override fun isProductListWithDetailsEnabled() = getFeatureFlags()?.melrifenConfig?.isProductListWithDetailsEnabled.orFalse()
    override fun isDeliveryMethodTilesEnabled() = getFeatureFlags()?.fulfillmentButtonsConfig?.isTileFulfillmentButtonsEnable.orFalse()
    // This class keeps no state of its own, so there is nothing to reset.
    override fun reset() {}

}
