// Stand-in for the Adobe Identity for Edge Network extension's IdentityItem (not served by any
// registry): one identifier within a namespace of an IdentityMap.
package com.adobe.marketing.mobile.edge.identity

data class IdentityItem(
    val id: String,
    val authenticatedState: AuthenticatedState,
    val isPrimary: Boolean,
) {
    internal fun toMap(): Map<String, Any?> = linkedMapOf(
        "id" to id,
        "authenticatedState" to authenticatedState.stateName,
        "primary" to isPrimary,
    )
}
