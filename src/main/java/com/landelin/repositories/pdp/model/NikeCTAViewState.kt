package com.landelin.repositories.pdp.model

/**
 * Whether the product page shows the partner-brand (Nike) account-link call to action, and its texts.
 */
sealed interface NikeCTAViewState {
    data class NikeCTAVisible(val title: String, val subtitle: String) : NikeCTAViewState

    data object NikeCTANotVisible : NikeCTAViewState
}
