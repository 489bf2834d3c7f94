/*
 * Sealed set of address screen states, so a when over it can be exhaustive: four singleton objects
 * carry no data, while four dialog states each carry one message string.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

sealed class AddressContentState {
    object Initializing : AddressContentState()
    object OnUpdateSuccess : AddressContentState()
    object OnDeleteSuccess : AddressContentState()
    object OnDoneNoUpdatesToSave : AddressContentState()
    /**
     * As data classes, these compare by message, so two states with the same text are equal.
     */
    data class ShowErrorDialog(val errorMessage: String) : AddressContentState()
    data class ShowAvsDialog(val errorMessage: String) : AddressContentState()
    data class ShowForChangesAlertDialog(val errorMessage: String) : AddressContentState()
    data class ShowDialogToDeleteAddress(val errorMessage: String) : AddressContentState()
}
