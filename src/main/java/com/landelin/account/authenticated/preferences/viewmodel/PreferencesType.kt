/*
 * Associates each preference type constant with a string value.
 */
package com.landelin.account.authenticated.preferences.viewmodel

enum class PreferencesType(val value: String) {
    PREFERENCE_BRAND("Brand"),
    PREFERENCE_COLOR("Color"),
    PREFERENCE_SIZE("Size"),
    PREFERENCE_CATEGORY("Size")
}
