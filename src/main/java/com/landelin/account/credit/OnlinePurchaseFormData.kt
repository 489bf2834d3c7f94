/*
 * Holds the online order form as Compose observable state; it starts as not the current view and
 * invalid, with an empty order-id error.
 */
package com.landelin.account.credit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * As with the in-store form, copy() shares the MutableState holders rather than snapshotting their
 * values.
 */
data class OnlinePurchaseFormData(
    val orderId: MutableState<String> = mutableStateOf(""),
    val orderDate: MutableState<String> = mutableStateOf(""),
    val estimatedTotalAsCents: MutableState<String> = mutableStateOf(""),
    val isCurrentView: MutableState<Boolean> = mutableStateOf(false),
    val isOnlinePurchaseFormValid: MutableState<Boolean> = mutableStateOf(false),
    val orderIdError: MutableState<String> = mutableStateOf(""),
)
