/*
 * Closed set of data-free content states, so a when over them needs no else branch.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

sealed interface PersonalInfoContentState {

    data object OnInitialState : PersonalInfoContentState

    data object OnUpdateSuccess : PersonalInfoContentState

    data object OnNoUpdatesToSave : PersonalInfoContentState
}
