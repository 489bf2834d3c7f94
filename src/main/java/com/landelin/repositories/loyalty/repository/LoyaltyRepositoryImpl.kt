/*
 * Turns a shopper, cart and pricing into an estimated-points result for the checkout screen. It
 * exits early with the hide result when the user is logged out or any model is null, then sends a
 * request with a commerce ID read from the datastore. Stored loyalty info is read only after a
 * successful response, and it decides between the gold and standard variants.
 */
package com.landelin.repositories.loyalty.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.model.domain.CartModel
import com.landelin.repositories.checkout.model.domain.PricingModel
import com.landelin.repositories.checkout.model.domain.ShopperModel
import com.landelin.repositories.loyalty.model.EstimatedPointsRequestDTO
import com.landelin.repositories.loyalty.model.EstimatedPointsResponseDTO
import com.landelin.repositories.loyalty.model.EstimatedPointsResult
import com.landelin.repositories.loyalty.service.LoyaltyService
import kotlinx.coroutines.flow.first
import kotlin.math.floor

class LoyaltyRepositoryImpl(
    private val loyaltyService: LoyaltyService,
    private val datastoreManager: DatastoreManager,
    private val authenticationRepository: AuthenticationRepository
) : LoyaltyRepository {

    override suspend fun getEstimatedPoints(
        requestKey: String?,
        shopper: ShopperModel?,
        cart: CartModel?,
        pricing: PricingModel?
    ): EstimatedPointsResult {
        if (!authenticationRepository.isLoggedIn() || shopper == null || cart == null || pricing == null) {
            return EstimatedPointsResult.HideEstimatedPointsCard
        }

        // Only the first value of the stored-string flow is used, suspending until it emits; a
        // null value becomes an empty ID instead of stopping the request.
        val commerceID = datastoreManager.observeStringValues().first().orEmpty()
        val response = loyaltyService.estimatePoints(
            EstimatedPointsRequestDTO(
                commerceID,
                requestKey,
                shopper,
                cart,
                pricing
            )
        )

        // Any result that is not a Success hides the card; no other failure is surfaced to the
        // caller.
        if (response !is APIResponse.Success<EstimatedPointsResponseDTO>) {
            return EstimatedPointsResult.HideEstimatedPointsCard
        }

        // A null loyalty info or a non-gold flag falls through to the standard variant.
        val loyaltyInfo = datastoreManager.observeLoyaltyAndPointInfo().first()
        val data = response.data

        // The points card is only shown when the response carries a total
        return data?.totalPoints
            ?.let { points ->
                val totalPoints = floor(points).toInt()
                // Rounds down, so 12.7 becomes 12 and -0.5 becomes -1.
                val descriptions = collectDescriptions(data)
                if (loyaltyInfo?.isGold == true) {
                    EstimatedPointsResult.PointsGoldUser(totalPoints, descriptions)
                } else {
                    EstimatedPointsResult.PointsStandardUser(totalPoints, descriptions)
                }
            }
            ?: EstimatedPointsResult.HideEstimatedPointsCard
    }

    companion object {
        /**
         * Header descriptions come before detail descriptions, and null or empty ones are dropped;
         * header ["A", ""] and detail [null, "B"] give ["A", "B"].
         */
        private fun collectDescriptions(data: EstimatedPointsResponseDTO): ArrayList<String> {
            val descriptions = arrayListOf<String>()
            // A null rule list is treated like an empty one.
            data.headerPointRules.orEmpty().forEach { rule ->
                rule.description?.takeIf(String::isNotEmpty)?.let(descriptions::add)
            }
            data.detailPointRules.orEmpty().forEach { rule ->
                rule.description?.takeIf(String::isNotEmpty)?.let(descriptions::add)
            }
            return descriptions
        }
    }
}
