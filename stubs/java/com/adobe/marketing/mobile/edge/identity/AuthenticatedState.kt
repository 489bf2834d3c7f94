// Stand-in for the Adobe Identity for Edge Network extension's AuthenticatedState (not served by any
// registry). name is the value written into the identity map.
package com.adobe.marketing.mobile.edge.identity

enum class AuthenticatedState(val stateName: String) {
    AMBIGUOUS("ambiguous"),
    AUTHENTICATED("authenticated"),
    LOGGED_OUT("loggedOut");

    companion object {
        /** The state written as [name]; AMBIGUOUS when unknown. */
        @JvmStatic
        fun fromString(name: String?): AuthenticatedState = values().firstOrNull { it.stateName == name } ?: AMBIGUOUS
    }
}
