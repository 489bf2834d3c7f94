// Stand-in for the Adobe Identity for Edge Network extension's IdentityMap (not served by any
// registry): identity items grouped by namespace, with the XDM form put into identity events.
package com.adobe.marketing.mobile.edge.identity

class IdentityMap {

    private val items = LinkedHashMap<String, MutableList<IdentityItem>>()

    /** Namespaces in insertion order. */
    val namespaces: List<String> get() = items.keys.toList()

    /** Items of a namespace; empty for an unknown one. */
    fun getIdentityItemsForNamespace(namespace: String): List<IdentityItem> = items[namespace]?.toList() ?: emptyList()

    /**
     * Adds item under namespace. An item with the same id (ignoring case) in that namespace is
     * replaced; an empty id or namespace is ignored.
     */
    fun addItem(item: IdentityItem, namespace: String) {
        if (item.id.isEmpty() || namespace.isEmpty()) return
        val list = items.getOrPut(namespace) { mutableListOf() }
        val index = list.indexOfFirst { it.id.equals(item.id, ignoreCase = true) }
        if (index >= 0) list[index] = item else list.add(item)
    }

    val isEmpty: Boolean get() = items.isEmpty()

    /** The map as event data: {"identityMap": {namespace: [{id, authenticatedState, primary}]}}. */
    fun asXdmMap(): Map<String, Any?> =
        mapOf("identityMap" to items.entries.associate { (ns, list) -> ns to list.map { it.toMap() } })

    companion object {
        /** Reads a map written by [asXdmMap] back; entries without an id are skipped. */
        @JvmStatic
        fun fromXdmMap(data: Map<String, Any?>): IdentityMap {
            val map = IdentityMap()
            (data["identityMap"] as? Map<*, *>)?.forEach { (ns, list) ->
                (list as? List<*>)?.forEach { entry ->
                    val m = entry as? Map<*, *> ?: return@forEach
                    val id = m["id"] as? String ?: return@forEach
                    map.addItem(
                        IdentityItem(id, AuthenticatedState.fromString(m["authenticatedState"] as? String), m["primary"] == true),
                        ns.toString(),
                    )
                }
            }
            return map
        }
    }
}
