package com.landelin.reusuableui.widget

/**
 * Event handlers for app bar interactions.
 */
sealed interface AppBarEvents {

    /** Event triggered when the back button is clicked. */
    object OnBackClickListener : AppBarEvents

    /** Event triggered when the cart button is clicked. */
    object OnCartButtonClickListener : AppBarEvents

    /** Event triggered when the right action button is clicked. */
    object OnRightActionClickListener : AppBarEvents

    /** Event triggered when the right icon is clicked. */
    object OnRightIconClickListener : AppBarEvents

    /** Event triggered when the second right icon is clicked. */
    object OnOtherRightIconClickListener : AppBarEvents

    /** Event triggered when the search card is clicked. */
    object OnSearchCardClickListener : AppBarEvents
}
