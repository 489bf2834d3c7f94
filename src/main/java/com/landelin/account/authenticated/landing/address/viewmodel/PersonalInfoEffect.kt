/*
 * Closed set of screen effects: two are data-free objects, while the error dialog carries its own
 * title, message and button text.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

sealed class PersonalInfoEffect() {

    data object HideMessage : PersonalInfoEffect()

    data object ShowSuccessSnackBar : PersonalInfoEffect()

    data class ShowErrorDialog(
        val title: String,
        val message: String,
        val buttonText: String
    ) : PersonalInfoEffect()
}
