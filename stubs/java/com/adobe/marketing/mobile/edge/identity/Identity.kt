// Stand-in for the Adobe Identity for Edge Network extension's entry point (not served by any
// registry): the extension class to register, and the identities received through identity update
// events (MobileCore.dispatchEvent), kept so that they can be read back.
package com.adobe.marketing.mobile.edge.identity

import com.adobe.marketing.mobile.Extension

object Identity {

    private class IdentityEdgeExtension : Extension()

    @JvmField
    val EXTENSION: Class<out Extension> = IdentityEdgeExtension::class.java

    private val current = IdentityMap()

    /** Identities held so far (a copy). */
    @JvmStatic
    val identities: IdentityMap
        get() = synchronized(current) { IdentityMap.fromXdmMap(current.asXdmMap()) }

    /** Merges the identity map of an update identity event into the held identities. */
    internal fun apply(eventData: Map<String, Any?>) {
        val update = IdentityMap.fromXdmMap(eventData)
        synchronized(current) {
            for (ns in update.namespaces) {
                update.getIdentityItemsForNamespace(ns).forEach { current.addItem(it, ns) }
            }
        }
    }
}
