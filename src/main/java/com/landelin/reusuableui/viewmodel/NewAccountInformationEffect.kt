/*
 * One-off actions for the new account screen. They cover profile save success or error, links to
 * open, toggles for the SMS option and the save button, and a field error that carries a
 * ProfileFieldStatus. Dialogs for incomplete or invalid addresses carry their texts and button
 * labels, and one effect signals exit.
 */
package com.landelin.reusuableui.viewmodel

sealed interface NewAccountInformationEffect {
    data class OnErrorSavingProfile(val errMsg: String): NewAccountInformationEffect
    data class OnProfileSaved(val title: String, val message: String): NewAccountInformationEffect
    data class OnViewPrivacyPolicy(val url: String): NewAccountInformationEffect
    data class OnViewTerms(val url: String): NewAccountInformationEffect
    object OnEnableSmsOption: NewAccountInformationEffect
    object OnDisableSmsOption: NewAccountInformationEffect
    object OnDisableSave: NewAccountInformationEffect
    object OnEnableSave: NewAccountInformationEffect
    data class FormInputError(val error: ProfileFieldStatus): NewAccountInformationEffect
    data class OnIncompleteAddress(val title: String, val message: String, val buttonOneText: String, val buttonTwoText: String): NewAccountInformationEffect
    data class OnInvalidAddress(val title: String, val message: String, val buttonOneText: String): NewAccountInformationEffect
    object OnExit: NewAccountInformationEffect
}
