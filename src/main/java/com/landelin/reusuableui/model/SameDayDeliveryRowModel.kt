/*
 * Holds the texts and button state for a same-day delivery row; displayError defaults to false.
 */
package com.landelin.reusuableui.model

data class SameDayDeliveryRowModel(
    val title: String,
    val subtitle1: String,
    val subtitle2: String,
    val buttonEnabled: Boolean,
    val buttonSelected: Boolean,
    val displayError: Boolean = false,
    val deliveryZipcode: String,
    val zipcodeActionText: String
)
