/*
 * Holds one order summary row: text, amount, promo identifiers and flags. isInfoVisibility stores
 * an Android View visibility constant and starts as GONE.
 */
package com.landelin.repositories.moderncheckout.model.dto

import android.view.View
import androidx.annotation.Keep

@Keep
data class ModernOrderSummaryModelDTO(
    val type: String?,
    val displayText: String?,
    val displayAmount: String?,
    val removable: Boolean?,
    val informational: Boolean?,
    val promoId: String?,
    val promoCode: String?,
    var isInfoVisibility : Int? = View.GONE

)
