/*
 * Computes the estimated loyalty points shown for a checkout, or decides to hide the points card.
 * getEstimatedPoints first checks the feature flag chosen by isGold and the login state, then
 * requires shopper, cart and pricing, and only after that reads the stored locale and calls the
 * points service. A successful response is floored to whole points and paired with the rule
 * descriptions gathered by collectDescriptions. The stored gold status, not the isGold argument,
 * picks the result type. Every failed check or unsuccessful call yields HideEstimatedPointsCard.
 */
package com.landelin.repositories.loyalty.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.model.domain.CartModel
import com.landelin.repositories.checkout.model.domain.PricingModel
import com.landelin.repositories.checkout.model.domain.ShopperModel
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.loyalty.model.EstimatedPointsRequestDTO
import com.landelin.repositories.loyalty.model.EstimatedPointsResponseDTO
import com.landelin.repositories.loyalty.model.EstimatedPointsResult
import com.landelin.repositories.loyalty.service.EstimatedPointsService
import kotlinx.coroutines.flow.first
import kotlin.math.floor

class EstimatedPointsRepositoryImpl(
    private val estimatedPointsService: EstimatedPointsService,
    private val datastoreManager: DatastoreManager,
    private val authenticationRepository: AuthenticationRepository,
    private val featureFlagRepository: FeatureFlagRepository
) : EstimatedPointsRepository {

    /**
     * Collects the non-empty descriptions from the response's point rules.
     * Order is preserved: headerPointRules first, then detailPointRules.
     */
    private fun collectDescriptions(dto: EstimatedPointsResponseDTO?): ArrayList<String> {
        val out = arrayListOf<String>()

        // Null or empty rule lists add nothing, so a response with no rules yields an empty list,
        // never null.
        dto?.headerPointRules?.let { rules ->
            if (rules.isNotEmpty()) {
                rules.forEach { r -> r.description?.takeIf { it.isNotEmpty() }?.let(out::add) }
            }
        }
        dto?.detailPointRules?.let { rules ->
            if (rules.isNotEmpty()) {
                rules.forEach { r -> r.description?.takeIf { it.isNotEmpty() }?.let(out::add) }
            }
        }
        return out
    }

    override suspend fun getEstimatedPoints(
        isGold: Boolean,
        tempValue: String,
        shopper: ShopperModel?,
        cart: CartModel?,
        pricing: PricingModel?
    ): EstimatedPointsResult {

        // isGold only selects which flag gates the feature; it does not decide the result type
        // returned below.
        val isLoyaltyFeatureEnabled = if (isGold) {
            featureFlagRepository.isGoldEstimatedPointsEnabled()
        } else {
            featureFlagRepository.isEstimatedPointsEnabled()
        }

        if (!isLoyaltyFeatureEnabled || !authenticationRepository.isUserLoggedIn()) {
            return EstimatedPointsResult.HideEstimatedPointsCard
        }

        // This runs after the flag and login gates, and no request is made while any checkout
        // input is missing.
        if (shopper == null || cart == null || pricing == null) {
            return EstimatedPointsResult.HideEstimatedPointsCard
        }

        // A missing stored locale is sent as an empty string rather than hiding the card.
        val locale = datastoreManager.getLocaleFlow().first() ?: ""

        val requestDTO = EstimatedPointsRequestDTO(locale, tempValue, shopper, cart, pricing)
        val response = estimatedPointsService.calculatePoints(requestDTO)

        if (response !is APIResponse.Success<EstimatedPointsResponseDTO>) {
            return EstimatedPointsResult.HideEstimatedPointsCard
        }

        // A null loyalty record or a null flag counts as a standard user.
        val isGoldUser = datastoreManager.getLoyaltyAndPointInfoFlow().first()?.isGoldUser

        val data = response.data
        // Fractions are dropped, e.g. 12.7 becomes 12, and null data or a null totalPoints hides
        // the card.
        val points = data?.totalPoints?.let { floor(it).toInt() } ?: return EstimatedPointsResult.HideEstimatedPointsCard
        val descriptions = collectDescriptions(data)
        return if (isGoldUser == true) {
            EstimatedPointsResult.PointsGoldUser(points = points, descriptions = descriptions)
        } else {
            EstimatedPointsResult.PointsStandardUser(points = points, descriptions = descriptions)
        }
    }
}
