/*
 * Directions holder with an empty companion and no navigation actions declared.
 */
package com.landelin.account.authenticated.preferences.color

class PreferencesColorFragmentDirections {
    companion object
}
