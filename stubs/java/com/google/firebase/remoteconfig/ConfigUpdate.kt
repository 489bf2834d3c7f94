// Stand-in for Firebase Remote Config's ConfigUpdate (not served by any registry): only the members
// this app calls.
package com.google.firebase.remoteconfig

/**
 * The keys whose values changed in a config update.
 */
class ConfigUpdate(private val updatedKeys: Set<String>) {
    fun getUpdatedKeys(): Set<String> = updatedKeys
}
