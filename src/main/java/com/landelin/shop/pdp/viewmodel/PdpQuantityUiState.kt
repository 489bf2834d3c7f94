/*
 * Quantity selector state kept as Compose MutableState fields, so the UI recomposes on each
 * change; a copy shares the same holders.
 */
package com.landelin.shop.pdp.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

data class PdpQuantityUiState(
    val isQuantityEnabled: MutableState<Boolean> = mutableStateOf(false),
    val productQuantityCount: MutableState<Int> = mutableIntStateOf(1),
    val maxAvailableQuantity: MutableState<Int> = mutableIntStateOf(0),
)
