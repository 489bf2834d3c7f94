/*
 * Overview screen states: loading, no network, error, or success carrying the category list.
 */
package com.landelin.account.authenticated.preferences.viewmodel

sealed interface OverviewState {

    data object Loading : OverviewState
    data object NoNetwork : OverviewState
    data object Error : OverviewState
    data class Success(val data: List<OverviewCategory>) : OverviewState
}
