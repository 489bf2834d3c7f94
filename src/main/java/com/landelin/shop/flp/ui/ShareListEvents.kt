/*
 * Lists the share-list screen actions; the sealed type lets a when over them be exhaustive.
 */
package com.landelin.shop.flp.ui

sealed interface ShareListEvents {
    data object OnCloseIconClick : ShareListEvents

    data class OnShareButtonClick(
        val listName: String,
        val accessToke: String,
    ) : ShareListEvents

    data class OnSwitchClick(val isEnabled: Boolean) : ShareListEvents {
        /**
         * Gives, for example, OnSwitchClick(isEnabled=true).
         */
        override fun toString(): String = "OnSwitchClick(isEnabled=$isEnabled)"
    }

    data object OnErrorDialogDismissClick : ShareListEvents
}
