/*
 * Three states a search list can be in: loading, hidden, or holding rows.
 */
package com.landelin.shop.search.viewmodel

sealed interface SearchState {

    object OnLoading : SearchState

    object OnHide : SearchState

    data class OnDataReady(val list: List<Any?>) : SearchState
}
