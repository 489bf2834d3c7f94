/*
 * Holds the in-store purchase form as Compose observable state, so writing any field's value
 * recomposes whatever reads it; it starts as the current view and as invalid.
 */
package com.landelin.account.credit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * copy() passes along the same MutableState holders, so a copy and its source read and write the
 * same field values.
 */
data class InStorePurchaseFormData(
    val transactionId: MutableState<String> = mutableStateOf(""),
    val storeNumber: MutableState<String> = mutableStateOf(""),
    val registerNumber: MutableState<String> = mutableStateOf(""),
    val transactionDate: MutableState<String> = mutableStateOf(""),
    val saleTotalAsCents: MutableState<String> = mutableStateOf(""),
    val isCurrentView: MutableState<Boolean> = mutableStateOf(true),
    val isInStoreFormValid: MutableState<Boolean> = mutableStateOf(false),
    val transactionIdError: MutableState<String> = mutableStateOf(""),
)
