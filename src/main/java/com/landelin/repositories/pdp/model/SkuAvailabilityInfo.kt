/*
 * SKU availability flags, where presale is gated by a stored flag and by a MM-dd-yyyy end date
 * parsed on each call.
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep
import com.landelin.core.logger.Logger
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Keep
data class SkuAvailabilityInfo(
    val comingSoonEndDate: String? = null,
    val isBopisEnabled: Boolean = false,
    val isIsaEnabled: Boolean = false,
    val isQuestionAnswerEnabled: Boolean = false,
    private val isPresaleEnabled: Boolean = false,
    @SerializedName("preSaleEndDate")
    val preSaleEndDateString: String? = null
) {
    // Presale counts only through the end date; a missing or malformed date yields false.
    fun isPresaleEnabled(): Boolean = runCatching {
        val formatter = DateTimeFormatter.ofPattern("MM-dd-yyyy")
        // Adding one day keeps the end date itself inclusive, because on that date compareTo still
        // gives a negative result.
        val date = LocalDate.parse(preSaleEndDateString, formatter).plusDays(1)
        val result = LocalDate.now().compareTo(date)
        isPresaleEnabled && result < 0
    }.onFailure {
        // Parsing runs even when the flag is false, so a null or malformed date is logged
        // regardless.
        Logger.error("SkuAvailabilityInfo", "Invalid preSaleEndDate.")
    }.getOrNull() ?: false
}
