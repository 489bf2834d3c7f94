/*
 * Closed set of two data-free user actions, each a singleton data object.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

sealed interface PersonalInfoScreenEvents {

    data object OnSendResetLinkButtonClicked : PersonalInfoScreenEvents

    data object OnErrorDialogNegativeButtonClicked : PersonalInfoScreenEvents
}
