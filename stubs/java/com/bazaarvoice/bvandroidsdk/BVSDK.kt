// Stand-in for the Bazaarvoice Android SDK (com.bazaarvoice.bvandroidsdk, not served by any registry):
// only the members this app calls.
package com.bazaarvoice.bvandroidsdk

/**
 * Holds the in-memory content store that every conversations client built on it shares. The
 * store of a new instance is empty.
 */
class BVSDK {
    internal val store = ConversationsStore()

    companion object {
        @Volatile
        private var instance: BVSDK? = null

        @JvmStatic
        fun getInstance(): BVSDK =
            instance ?: synchronized(this) { instance ?: BVSDK().also { instance = it } }
    }
}

/** Hosted authentication: the submitter's email and the page the confirmation link returns to. */
class BVHostedAuthenticationProvider(val email: String?, val callbackUrl: String?)
