/*
 * Defines, as a sealed hierarchy, the one-time outcomes the connect-a-brand screen reacts to:
 * starting the OAuth sign-in, one success, and three failures that each carry their message.
 */
package com.landelin.reusuableui.onboardbrands.viewmodel

import com.landelin.core.auth.ResponseType

/** One-time actions of the connect-a-brand (Nike) screen. */
sealed class ConnectBrandsEffect {
    /** Start the brand's OAuth sign-in with these settings. */
    data class OnConnectNike(
        val authUrl: String,
        val tokenUrl: String,
        val clientId: String,
        val responseType: ResponseType = ResponseType.CODE,
        val redirectUrl: String,
        val scopes: List<String>
    ) : ConnectBrandsEffect()

    /**
     * Carries no data, so every success is the same single instance.
     */
    object OnNikeConnectedSuccess : ConnectBrandsEffect()
    data class OnNikeConnectedFailure(val message: String) : ConnectBrandsEffect()
    data class OnNikeAuthenticationFailed(val message: String) : ConnectBrandsEffect()
    /**
     * Unlike the other two failures, also carries a title and button text besides the message.
     */
    data class OnNikeAlreadyLinkedToAnotherAccountFailure(
        val title: String,
        val message: String,
        val buttonText: String
    ) : ConnectBrandsEffect()
}
