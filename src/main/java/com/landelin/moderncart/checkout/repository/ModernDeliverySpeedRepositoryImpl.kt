/*
 * Implements the delivery-speed repository by calling two network services and turning their
 * responses into domain types for checkout. Estimated delivery dates are requested only when a
 * feature flag allows it, and a missing or failed result collapses to a single no-date state.
 * Shipping-mode changes build a request from the chosen mode, send it through the delivery-speed
 * service and map the reply to a domain checkout response, passing on only success and exception
 * outcomes.
 */
package com.landelin.moderncart.checkout.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.moderncart.checkout.interfaces.ModernDeliverySpeedRepository
import com.landelin.moderncart.checkout.service.ModernDeliverySpeedService
import com.landelin.repositories.cart.model.EstimatedDeliveryDateModel
import com.landelin.repositories.cart.model.EstimatedDeliveryInfo
import com.landelin.repositories.cart.model.SkuEstimatedDeliveryInfo
import com.landelin.repositories.checkout.model.domain.EstimatedDeliveryDateCheckoutState
import com.landelin.repositories.checkout.model.domain.ModesModel
import com.landelin.repositories.checkout.model.dto.ShipModesRequestDTO
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.moderncheckout.mapper.toCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.modernedd.service.ModernEstimateDeliveryDateService

/**
 * The three collaborators are supplied by the caller and the class keeps no other state, so calls
 * do not depend on one another.
 */
class ModernDeliverySpeedRepositoryImpl(
    private val deliverySpeedService: ModernDeliverySpeedService,
    private val estimateDeliveryDateService: ModernEstimateDeliveryDateService,
    private val featureFlagRepository: FeatureFlagRepository
) : ModernDeliverySpeedRepository {

    override suspend fun getEstimatedDeliveryDateForCheckout(): EstimatedDeliveryDateCheckoutState {
        // With the flag off, no network request is made and the method goes straight to the
        // no-date result.
        if (featureFlagRepository.isModernEstimatedDeliveryDateEnabled()) {
            when (val response = estimateDeliveryDateService.getEstimatedDeliveryDates(false)) {
                is APIResponse.Success -> {
                    val skuEstimatedDeliveryList =
                        response.data?.skuEstimatedDeliveryList

                    // A null or empty SKU list falls through to the no-date result, as does any
                    // non-success response.
                    if (!skuEstimatedDeliveryList.isNullOrEmpty()) {
                        // SKUs whose delivery list is null are dropped, and missing text fields
                        // become empty strings; for example, three SKUs with one null list yield
                        // two entries. If every SKU has a null list, the result is still the
                        // has-date state, holding an empty list.
                        val skuEstimatedDeliveryInfoList = skuEstimatedDeliveryList
                            .mapNotNull { sku ->
                                sku.estimatedDeliveryList?.let { infoDateList ->
                                    SkuEstimatedDeliveryInfo(
                                        sku = sku.sku ?: "",
                                        estimatedDeliveryInfos = infoDateList.map { info ->
                                            EstimatedDeliveryInfo(
                                                serviceLevel = info.eddServiceLevel ?: "",
                                                description = info.shippingModeServiceLevel
                                                    ?: "",
                                                startDate = info.promiseStartEddDate
                                                    ?: "",
                                                endDate = info.promiseEndEddDate ?: ""
                                            )
                                        }
                                    )
                                }
                            }

                        return EstimatedDeliveryDateCheckoutState.HasEstimatedDeliveryDate(
                            EstimatedDeliveryDateModel(skuEstimatedDeliveryInfoList)
                        )
                    }
                }

                else -> {}
            }
        }
        return EstimatedDeliveryDateCheckoutState.NoEstimatedDeliveryDate
    }

    override suspend fun changeShippingMode(
        deliveryGroupId: Int?,
        selectedShippingModel: ModesModel
    ): APIResponse<ModernCheckoutResponseModel> {
        // A null description, provider or unit price is sent as an empty string, and the provider
        // fills the request's ship method.
        val shipModesRequestDTO = ShipModesRequestDTO(
            description = selectedShippingModel.description ?: "",
            shipMethod = selectedShippingModel.provider ?: "",
            unitPrice = selectedShippingModel.unit_price ?: ""
        )
        val response =
            deliverySpeedService.changeShippingMode(deliveryGroupId, shipModesRequestDTO)
        // Exceptions keep their throwable, and any other response kind becomes an exception with a
        // new throwable, so callers see only these two outcomes.
        return when (response) {
            is APIResponse.Success -> {
                // Null response data gives a success that carries a null model, while the original
                // status code is kept.
                val domain = response.data?.toCheckoutResponseModel()
                APIResponse.Success(code = response.code, domain)
            }
            is APIResponse.Exception ->
                APIResponse.Exception(response.throwable)
            else -> APIResponse.Exception(Throwable(""))
        }

    }


}
