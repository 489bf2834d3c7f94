/*
 * Screen state: Loading, or OnDataReady carrying a list of nullable items.
 */
package com.landelin.reusuableui.viewmodel

sealed interface NewAccountInformationState {
    object Loading: NewAccountInformationState
    data class OnDataReady(val valuePropItems: List<Any?>): NewAccountInformationState
}
