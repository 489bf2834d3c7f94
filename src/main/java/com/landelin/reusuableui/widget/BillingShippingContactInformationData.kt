/*
 * Immutable values for a contact information entry; hasValidInfo defaults to false, and
 * linkTextColor and cardRes default to null.
 */
package com.landelin.reusuableui.widget

data class BillingShippingContactInformationData(
    val title: String,
    val subtitle: String,
    val informationTextLink: String,
    val hasValidInfo: Boolean = false,
    val actionArrowVisibility: Boolean,
    val linkTextColor: Int? = null,
    val cardRes: Int? = null
)
