// Stand-in for Firebase Remote Config's ConfigUpdateListenerRegistration (not served by any
// registry): only the members this app calls.
package com.google.firebase.remoteconfig

/**
 * Handle of a registered ConfigUpdateListener; remove() unregisters it.
 */
fun interface ConfigUpdateListenerRegistration {
    fun remove()
}
