/*
 * The private constructor and empty companion allow no instances and offer no navigation actions.
 */
package com.landelin.account.authenticated.preferences.size

class PreferencesCategoryFragmentDirections private constructor() {
    companion object
}
