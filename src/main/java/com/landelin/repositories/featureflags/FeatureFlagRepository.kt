/*
 * Declares the flag reads an implementation must supply, then default members that only forward to
 * them. An implementation therefore overrides the first block and reset, and gets every other name
 * without further code. Several names share one switch, and two defaults combine two switches, so
 * changing one abstract read can change what many callers see at once.
 */
package com.landelin.repositories.featureflags

import com.landelin.repositories.recommendations.models.RecommendationProducts

/**
 * Feature switches of the app, read from the remote config (and, for some, a build resource).
 * Every flag is false when its value is missing.
 *
 * The members below the first block are the names the screens and repositories ask by; each
 * reads the one flag that switches that feature.
 */
interface FeatureFlagRepository {

    /**
     * None of the reads in this block has a default body; an implementation must supply every one.
     */
    fun isSneakerReleaseEnabled(): Boolean
    fun isEstimatedDeliveryDateShownInPdp(): Boolean
    fun isEstimatedDeliveryDateShownInCart(): Boolean
    fun isEstimatedDeliveryDateShownInCheckout(): Boolean
    fun isOrderDetailsBuyAgainEnabled(): Boolean
    fun isOrderConfirmationRecommendationsEnabled(): Boolean
    fun isPaypalOnCheckOutEnabled(): Boolean
    fun isPaypalOnCartEnabled(): Boolean
    fun isCreditMyAccountEnabled(): Boolean
    fun isNikeHomeTabEnabled(): Boolean
    fun isSavedPaymentsRequireCvv(): Boolean
    fun isSynchronyEnabled(): Boolean
    fun isScorecardEnabled(): Boolean
    fun isNikeLandingScreenEnabled(): Boolean
    fun isPinnedContentEnabled(): Boolean
    fun isStoreModeEnabled(): Boolean
    fun isEasyRewardsEnabled(): Boolean
    fun isSameDayDeliveryEnabled(): Boolean
    fun isProductRecommendationActive(): Boolean
    fun isDicksMediaNetworkEnabled(): Boolean
    fun isDataScienceRecommendationsEnabled(): Boolean
    fun isBopisOnMyWayEnabled(): Boolean
    fun isPageTwoEnabled(): Boolean
    fun isNikeOrderConfirmationBannerEnabled(): Boolean
    fun isStoreMapsEnabled(): Boolean
    fun isSettingsNikeMembershipEnabled(): Boolean
    fun isSavedPaymentsEnabled(): Boolean
    fun isSchedulerFeatureEnabled(): Boolean
    fun isEvdeDexMyAccountEnabled(): Boolean
    fun isBopisEnabled(): Boolean
    fun isAemHomeContentEnabled(): Boolean
    fun isGiftingFeatureEnabled(): Boolean
    fun isInAppUpdatesEnabled(): Boolean
    fun isNonExclusiveNikePdpCtaEnabled(): Boolean
    fun isSponsoredProductsEnabled(): Boolean
    fun isProductReservationsEnabled(): Boolean
    fun isAddressBookInCheckoutEnabled(): Boolean
    fun isEstimatedPointsCartEnabled(): Boolean
    fun isEstimatedPointsCheckoutEnabled(): Boolean
    fun isCompleteTheSetEnabled(): Boolean
    fun isProductListWithDetailsEnabled(): Boolean
    fun isDeliveryMethodTilesEnabled(): Boolean

    /** Drops whatever the repository keeps between reads. */
    fun reset()

    /**
     * Has a getter and no backing field, so each access calls isInAppUpdatesEnabled again.
     */
    val isUpdateCheckEnabled: Boolean get() = isInAppUpdatesEnabled()

    fun isAemContentEnabled() = isAemHomeContentEnabled()
    /**
     * isRecommendationsEnabled, isProductRecommendationsEnabled, isFavoritesEnabled and
     * isDataCollectionEnabled all return isProductRecommendationActive, so they can never differ.
     */
    fun isRecommendationsEnabled() = isProductRecommendationActive()
    fun isProductRecommendationsEnabled() = isProductRecommendationActive()
    fun isFavoritesEnabled() = isProductRecommendationActive()
    fun isDataCollectionEnabled() = isProductRecommendationActive()
    fun isOrderConfirmationEnabled() = isOrderConfirmationRecommendationsEnabled()
    /**
     * The no-argument overload checks only the data-science switch. Example for the overload
     * below: with data science on and order-confirmation recommendations off, it gives true for
     * any other list type and false for OrderConfirmationRecommendations.
     */
    fun isDataScienceEnabled() = isDataScienceRecommendationsEnabled()

    /** The order-confirmation list also needs the order-confirmation recommendations switch. */
    fun isDataScienceEnabled(recommendationProducts: RecommendationProducts) =
        isDataScienceRecommendationsEnabled() &&
            (recommendationProducts !is RecommendationProducts.OrderConfirmationRecommendations ||
                isOrderConfirmationRecommendationsEnabled())

    fun isProductReservationEnabled() = isProductReservationsEnabled()
    fun isStoreMapEnabled() = isStoreMapsEnabled()
    fun isSameDayEnabled() = isSameDayDeliveryEnabled()
    fun isChangeStoreEnabled() = isBopisEnabled()
    fun isCartEstimatedDeliveryDateEnabled() = isEstimatedDeliveryDateShownInCart()
    fun isModernEstimatedDeliveryDateEnabled() = isEstimatedDeliveryDateShownInCheckout()
    /**
     * This reads only the checkout points switch. With points on and scorecard off, it is true
     * while isGoldEstimatedPointsEnabled, just below, is false.
     */
    fun isEstimatedPointsEnabled() = isEstimatedPointsCheckoutEnabled()

    /** Gold-tier estimates belong to the scorecard programme, so both switches must be on. */
    fun isGoldEstimatedPointsEnabled() = isEstimatedPointsCheckoutEnabled() && isScorecardEnabled()
    /**
     * Reads isEasyRewardsEnabled, not isScorecardEnabled, so the two switches act independently.
     */
    fun isScoreCardRewardsEnabled() = isEasyRewardsEnabled()
    /**
     * Follows the Synchrony switch.
     */
    fun isCheckoutBannerEnabled() = isSynchronyEnabled()
    /**
     * isPayPalEnabled and isExpressCheckoutButtonEnable follow the cart switch, while
     * isFeaturePaypalEnabled follows the checkout one. PayPal can therefore be on in the cart and
     * off in checkout, or the reverse.
     */
    fun isPayPalEnabled() = isPaypalOnCartEnabled()
    fun isExpressCheckoutButtonEnable() = isPaypalOnCartEnabled()
    fun isFeaturePaypalEnabled() = isPaypalOnCheckOutEnabled()
    /**
     * isCvvRequired and isSavedPaymentCvvEnabled always agree.
     */
    fun isCvvRequired() = isSavedPaymentsRequireCvv()
    fun isSavedPaymentCvvEnabled() = isSavedPaymentsRequireCvv()
    /**
     * isCardSaveAllowed and isSavedPaymentAllowed always agree.
     */
    fun isCardSaveAllowed() = isSavedPaymentsEnabled()
    fun isSavedPaymentAllowed() = isSavedPaymentsEnabled()
    fun isCreditAccountFlagEnabled() = isCreditMyAccountEnabled()
    /**
     * Follows the settings membership switch.
     */
    fun isConnectedAccountsEnabled() = isSettingsNikeMembershipEnabled()
    fun isEvdeDexChatEnabled() = isEvdeDexMyAccountEnabled()
    fun isProductActionsEnabled() = isOrderDetailsBuyAgainEnabled()
    fun isAdsEnabled() = isDicksMediaNetworkEnabled()
    /**
     * isNikeCtaEnabled and isNikeCTAEnabled differ only in letter case but read different
     * switches: the order-confirmation banner and the non-exclusive PDP CTA.
     */
    fun isNikeCtaEnabled() = isNikeOrderConfirmationBannerEnabled()
    fun isNikeCTAEnabled() = isNonExclusiveNikePdpCtaEnabled()
    fun isAddressBookEnabled() = isAddressBookInCheckoutEnabled()

    /** A session store replaces any store chosen before, so the flags read before are dropped. */
    fun clearStoreOverride() = reset()
}
