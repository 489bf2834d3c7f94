/*
 * Turns a sku's same-day eligibility, stock, cart quantity and zip code into the texts of the
 * delivery row, each read from string resources. A private stock-and-eligibility check and a
 * cut-off check against the device's local hour feed the public methods. The class keeps no state,
 * so every call reads the clock again. The two methods that take a ready-made deliverable flag use
 * the caller's value and do not recompute it.
 */
package com.landelin.repositories.payment.repository

import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.R

/**
 * Orders placed before the cut-off hour (local time of the device) arrive today, later ones
 * tomorrow. Deliverable means eligible, in stock for the whole cart quantity (at least one when
 * there is no cart quantity) and with a known zip code.
 */
class SameDayDeliveryRowModelTextRepositoryImpl(
    private val resourceProvider: ResourceProvider,
    private val remoteConfigManager: RemoteConfigManager,
    private val deviceInformationManager: DeviceInformationManager,
) : SameDayDeliveryRowModelTextRepository {

    /**
     * Needs at least one unit even when the cart quantity is null, zero or negative. For example,
     * a cart of 3 with 2 available gives false, and a null eligibility counts as not eligible.
     */
    private fun isDeliverable(isEligible: Boolean?, availableCount: Int?, cartQuantity: Int?, zipcode: String): Boolean {
        val needed = (cartQuantity ?: 1).coerceAtLeast(1)
        return isEligible == true && (availableCount ?: 0) >= needed && zipcode.isNotEmpty()
    }

    /**
     * Compares whole hours only: with a cut-off resource of 14, 13:59 is before the cut-off and
     * 14:00 is not.
     */
    private fun isBeforeCutOff(): Boolean =
        deviceInformationManager.getLocalTime().hour < resourceProvider.getInt(R.integer.same_day_delivery_cutoff_hour)

    private fun deliveryDayText(): String =
        resourceProvider.getString(if (isBeforeCutOff()) R.string.same_day_delivery_today else R.string.same_day_delivery_tomorrow)

    /**
     * The zip check comes first, so a missing zip asks for one even when the sku is eligible and
     * in stock.
     */
    override fun getDeliveryActionText(isEligible: Boolean?, availableCount: Int?, cartQuantity: Int?, zipcode: String): String =
        when {
            zipcode.isEmpty() -> resourceProvider.getString(R.string.same_day_delivery_enter_zip)
            isDeliverable(isEligible, availableCount, cartQuantity, zipcode) -> resourceProvider.getString(R.string.same_day_delivery_title)
            else -> resourceProvider.getString(R.string.same_day_delivery_unavailable)
        }

    override fun getDeliveryTimeAndAvailableLotCountText(isEligible: Boolean?, availableCount: Int?, cartQuantity: Int?, zipcode: String): String =
        if (isDeliverable(isEligible, availableCount, cartQuantity, zipcode)) {
            // Only reached when deliverable, which needs a count of at least one, so the zero
            // fallback never applies here.
            resourceProvider.getFormattedString(R.string.same_day_delivery_time_and_count, deliveryDayText(), availableCount ?: 0)
        } else {
            ""
        }

    override fun getDeliveryZipAndExpressStoreText(zipcode: String, skuId: String?, isDeliverable: Boolean): String =
        when {
            zipcode.isEmpty() -> ""
            isDeliverable -> resourceProvider.getFormattedString(R.string.same_day_delivery_to_zip, zipcode)
            else -> resourceProvider.getFormattedString(R.string.same_day_delivery_not_available_to_zip, zipcode)
        }

    /**
     * Unlike the action text, an empty zip gives the unavailable text here, because the
     * deliverable check fails.
     */
    override fun getDateInfoText(isEligible: Boolean?, availableCount: Int?, cartQuantity: Int?, zipcode: String): String =
        if (isDeliverable(isEligible, availableCount, cartQuantity, zipcode)) deliveryDayText()
        else resourceProvider.getString(R.string.same_day_delivery_unavailable)

    override fun getAvailabilityInfoText(isEligible: Boolean?, availableCount: Int?, cartQuantity: Int?, zipcode: String): String =
        when {
            zipcode.isEmpty() -> resourceProvider.getString(R.string.same_day_delivery_enter_zip)
            // Checks run in the order zip, eligibility, stock, so the text names the first
            // condition that fails. The stock test repeats the rule of isDeliverable and must
            // change with it. For example, 2 available for a cart of 3 gives the only-count text
            // with 2, and a null count gives it with 0.
            isEligible != true -> resourceProvider.getString(R.string.same_day_delivery_not_eligible)
            (availableCount ?: 0) < (cartQuantity ?: 1).coerceAtLeast(1) ->
                resourceProvider.getFormattedString(R.string.same_day_delivery_only_count_available, availableCount ?: 0)
            else -> resourceProvider.getFormattedString(R.string.same_day_delivery_count_available, availableCount ?: 0)
        }

    override fun getDeliveryAddressText(zipcode: String, skuId: String?, isDeliverable: Boolean): String =
        getDeliveryZipAndExpressStoreText(zipcode, skuId, isDeliverable)
}
