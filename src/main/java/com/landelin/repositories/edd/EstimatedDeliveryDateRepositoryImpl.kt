/*
 * Resolves the estimated delivery state for one product. It returns NoEstimatedDeliveryDate early
 * when the PDP flag is off, the product id is empty, or no zip code can be found. Otherwise it
 * asks the service about that single sku and wraps a successful response that has date entries.
 */
package com.landelin.repositories.edd

import com.landelin.core.location.LastKnownZipcode
import com.landelin.core.location.LocationTranslator
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.edd.service.EstimateDeliveryDateService
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import kotlinx.coroutines.flow.firstOrNull

/**
 * Asks for the estimate only when the PDP flag is on and a zip code is known: the saved delivery
 * zip code first, the last known location's otherwise.
 */
class EstimatedDeliveryDateRepositoryImpl(
    private val estimateDeliveryDateService: EstimateDeliveryDateService,
    private val deliveryZipcodeRepository: DeliveryZipcodeRepository,
    private val resourceProvider: ResourceProvider,
    private val locationTranslator: LocationTranslator,
    private val featureFlagRepository: FeatureFlagRepository,
) : EstimatedDeliveryDateRepository {

    override suspend fun getEstimatedDeliveryDate(productId: String, pdpSeoUrl: String): EstimatedDeliveryDateState {
        if (!featureFlagRepository.isEstimatedDeliveryDateShownInPdp() || productId.isEmpty()) {
            return EstimatedDeliveryDateState.NoEstimatedDeliveryDate
        }
        // firstOrNull takes only the first value the zip flow emits, so the call does not keep
        // collecting; a null or empty saved value falls through to the last known location.
        val savedZip = deliveryZipcodeRepository.getZipcodeFlow().firstOrNull().orEmpty()
        val zip = savedZip.ifEmpty {
            when (val lastKnown = locationTranslator.getLastKnownZipCode()) {
                is LastKnownZipcode.Known -> lastKnown.zipcode
                LastKnownZipcode.Unknown -> ""
            }
        }
        if (zip.isEmpty()) return EstimatedDeliveryDateState.NoEstimatedDeliveryDate

        val response = estimateDeliveryDateService.getEstimatedDeliveryDates(listOf(productId), zip, pdpSeoUrl)
        // Any non-Success response, or a Success with null data or a null or empty date list,
        // yields NoEstimatedDeliveryDate, so callers never see the error itself.
        val data = (response as? APIResponse.Success)?.data
        return if (data != null && !data.estimatedDeliveryDates.isNullOrEmpty()) {
            EstimatedDeliveryDateState.HasEstimatedDeliveryDate(data)
        } else {
            EstimatedDeliveryDateState.NoEstimatedDeliveryDate
        }
    }
}
