/*
 * Holds no navigation actions; the private constructor leaves only the empty companion object.
 */
package com.landelin.account.authenticated.preferences.brand

class PreferencesBrandFragmentDirections private constructor() {
    companion object
}
