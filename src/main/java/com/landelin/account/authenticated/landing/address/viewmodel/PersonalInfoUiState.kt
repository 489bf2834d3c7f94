/*
 * Screen state: either Loading, or the contact form shown with its ContactFormData holders.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

sealed interface PersonalInfoUiState {
    object Loading : PersonalInfoUiState
    data class OnShowPersonalInfoForm(val contactFormData: ContactFormData) : PersonalInfoUiState
}
