/*
 * Two data-free singleton events, each a single instance so they compare by identity.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

sealed interface PersonalInfoEventState {
    object OnUpdateSuccess : PersonalInfoEventState
    object OnNoUpdatesToSave : PersonalInfoEventState
}
