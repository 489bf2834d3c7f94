/*
 * Tip data whose tipAmount Gson reads from the "tip_amount" JSON key.
 */
package com.landelin.repositories.moderncheckout.model.domain

import com.google.gson.annotations.SerializedName

data class ModernTipModel(
    @SerializedName("tip_amount")
    val tipAmount: String?,
    val procure: String?
)
