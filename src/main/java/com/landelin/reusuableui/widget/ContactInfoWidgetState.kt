package com.landelin.reusuableui.widget

/**
 * ContactInfoWidgetState is a sealed class for handling the states of the
 * Contact Info Widget.
 * */

sealed class ContactInfoWidgetState {
    object OnSetKeyListener: ContactInfoWidgetState()
    object RemoveKeypadSpace: ContactInfoWidgetState()
    /**
     * The only data class here, because it alone carries values: focus and input index.
     */
    data class UpdateBottomSpacerView(val isFocused: Boolean, val inputIndex: Int): ContactInfoWidgetState()
    /** A contact input gained or lost focus, so the keypad spacer is shown or removed. */
    data class ShowKeyPadSpace(val isFocused: Boolean): ContactInfoWidgetState()
    object OnContactInputValid: ContactInfoWidgetState()
    object OnContactInputInvalid: ContactInfoWidgetState()
}
