package com.landelin.repositories.modernloyalty.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.loyalty.model.ModernDetailPointRules
import com.landelin.repositories.loyalty.model.ModernEstimatedPointsResponseDTO
import com.landelin.repositories.moderncheckout.model.domain.ModernCartModel
import com.landelin.repositories.moderncheckout.model.domain.ModernItemModel
import com.landelin.repositories.moderncheckout.model.domain.ModernPricingModel
import com.landelin.repositories.moderncheckout.model.domain.ModernShopperModel
import com.landelin.repositories.moderncheckout.model.dto.ModernAnalyticsModelDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernCartModelDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernItemModelDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernPricingModelDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernShopperModelDTO
import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsRequestDTO
import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsResult
import com.landelin.repositories.modernloyalty.service.ModernEstimatedPointsService
import kotlinx.coroutines.flow.first
import kotlin.math.floor

/**
 * Implementation of the ESTIMATED POINTS Repository.
 *
 * This class is the concrete implementation of the [ModernEstimatedPointsRepository] interface. It handles the logic of
 * fetching and processing the estimated points from the service layer and returns it in a usable format
 *
 * @param estimatedPointsService Service for estimated points API calls.
 * @param datastoreManager Manager for handling local data storage.
 * @param authenticationRepository Repository for authentication state.
 * @param featureFlagRepository Repository for checking the state of feature flags.
 */
class ModernEstimatedPointsRepositoryImpl(
    private val estimatedPointsService: ModernEstimatedPointsService,
    private val datastoreManager: DatastoreManager,
    private val authenticationRepository: AuthenticationRepository,
    private val featureFlagRepository: FeatureFlagRepository,
) : ModernEstimatedPointsRepository {

    // Extracts and collects the non-empty descriptions from header and detail point rules into a single list.
    private fun collectDescriptions(result: ModernEstimatedPointsResponseDTO?): ArrayList<String> {
        // Header rule descriptions come before detail rule descriptions. Null or empty
        // descriptions are skipped, and duplicates are kept.
        val descriptionList = arrayListOf<String>()
        result?.headerPointRules?.forEach { rule: ModernDetailPointRules ->
            rule.description?.takeIf { it.isNotEmpty() }?.let {
                descriptionList.add(it)
            }
        }
        result?.detailPointRules?.forEach { rule: ModernDetailPointRules ->
            rule.description?.takeIf { it.isNotEmpty() }?.let {
                descriptionList.add(it)
            }
        }
        return descriptionList
    }

    private fun toShopperDto(shopper: ModernShopperModel): ModernShopperModelDTO =
        ModernShopperModelDTO(shopper.identityId, shopper.type, shopper.attributesList?.map { it.toString() })

    private fun toCartDto(cart: ModernCartModel): ModernCartModelDTO {
        // A null item list stays null in the DTO rather than becoming an empty list.
        val items = cart.items?.filterIsInstance<ModernItemModel>()?.map { item ->
            val analytics = item.analytics
            val analyticsDto = analytics?.let {
                ModernAnalyticsModelDTO(
                    it.orderDiscount,
                    it.itemDiscount,
                    it.shippingDiscount,
                    it.shippingPaid,
                    it.taxPaid
                )
            }
            ModernItemModelDTO(
                item.sku,
                item.ecode,
                item.unitPrice,
                item.quantity,
                item.totalUnitPrice,
                item.listPrice,
                item.description?.map { it.toString() },
                item.manufacturer,
                item.bopisStore,
                item.images?.map { it.toString() },
                analyticsDto,
                item.preSale,
                item.procure
            )
        }
        return ModernCartModelDTO(items, cart.isPaypalEligible)
    }

    private fun toPricingDto(pricing: ModernPricingModel): ModernPricingModelDTO =
        ModernPricingModelDTO(
            pricing.currency,
            pricing.totalUnit,
            pricing.totalShipping,
            pricing.totalTax,
            pricing.totalDiscounts,
            pricing.total
        )

    /**
     * Fetches the estimated points for the current shopping cart. This function checks several preconditions before
     * making the API call.
     *
     * @param shouldShow Selects which feature flag decides whether the card is processed.
     * @param cartType The type of cart to assess.
     * @param shopperData Information about the shopper, required for the request.
     * @param cartData Information about the current cart, required for the request.
     * @param pricingData Pricing details of the cart, required for the request.
     *
     * @return [ModernEstimatedPointsResult] containing either the points and descriptions or a state indicating the
     * card should be hidden.
     */
    override suspend fun getEstimatedPoints(
        shouldShow: Boolean,
        cartType: String?,
        shopperData: ModernShopperModel?,
        cartData: ModernCartModel?,
        pricingData: ModernPricingModel?
    ): ModernEstimatedPointsResult {

        // True reads the cart-screen flag and false reads the checkout flag, so this argument
        // picks the flag rather than forcing the card on.
        val featureFlagIsActive = if (shouldShow) featureFlagRepository.isEstimatedPointsCartEnabled()
            else featureFlagRepository.isEstimatedPointsCheckoutEnabled()

        // Any failed check hides the card before the service is called. The null checks also let
        // the three models be used as non-null in the mappers below.
        if (!featureFlagIsActive ||
            !authenticationRepository.isLoggedIn() ||
            shopperData == null ||
            cartData == null ||
            pricingData == null) {
            return ModernEstimatedPointsResult.HideEstimatedPointsCard
        }

        val cartToken = datastoreManager.getCartId().first() ?: ""
        val cartId = datastoreManager.getCartId().first() ?: ""

        val requestBody = ModernEstimatedPointsRequestDTO(
            cartToken,
            cartType,
            toShopperDto(shopperData),
            toCartDto(cartData),
            toPricingDto(pricingData),
            orderId = cartId
        )

        // Every non-Success response hides the card instead of surfacing an error to the caller.
        return when (val response = estimatedPointsService.estimatePoints(requestBody)) {
            is APIResponse.Success<ModernEstimatedPointsResponseDTO> -> {
                // Loyalty info is read only after a successful call. A null value counts as
                // non-gold in the check below.
                val loyaltyInfo = datastoreManager.getLoyaltyAndPointInfo().first()
                val estimatedPointsData = response.data
                // A null body or a null totalPoints hides the card, even when the call succeeded.
                estimatedPointsData?.totalPoints?.let { totalPoints ->
                    val points = floor(totalPoints).toInt() // Ensures no points are decimal
                    val descriptions = collectDescriptions(estimatedPointsData)
                    // Only an explicit true selects the gold result. False and null both fall
                    // through to the standard result.
                    if (loyaltyInfo?.isGoldMember == true) {
                        ModernEstimatedPointsResult.PointsGoldUser(points, descriptions)
                    } else {
                        ModernEstimatedPointsResult.PointsStandardUser(points, descriptions)
                    }
                } ?: ModernEstimatedPointsResult.HideEstimatedPointsCard
            }
            else -> {
                ModernEstimatedPointsResult.HideEstimatedPointsCard
            }
        }
    }
}
