/*
 * A two-state marker, Loading or OnDataReady; because it is sealed, a when over it needs no else
 * branch.
 */
package com.landelin.shop.pdp.viewmodel

sealed interface LoadingState {
    data object Loading : LoadingState
    data object OnDataReady : LoadingState
}
