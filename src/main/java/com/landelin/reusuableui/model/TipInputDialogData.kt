/*
 * Carries the texts, order subtotal and current tip for a tip dialog.
 */
package com.landelin.reusuableui.model

data class TipInputDialogData(
    val title: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val orderSubTotal: Double,
    val tipAmount: String
)
