/*
 * Sends one POST to the identity service and reduces its JSON answer to the consumer token.
 * execute() first calls buildBody(): a non-null body picks the authenticated URL and trace type,
 * and a null body picks the anonymous ones. The request's own callback parses the answer and
 * passes either the token or an error on to the caller's callback, and HTTP failures go through
 * unchanged.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONObjectBody
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.otel.LPTraceType
import org.json.JSONObject

/**
 * Signs the consumer in at the identity service (IdP) of [idpDomain] and hands the consumer token
 * of the answer to [callback]. An authenticated consumer sends its code (with the redirect URI) or
 * the host app's JWT; anyone else is signed in anonymously, with no body.
 */
class AuthRequest(
    private val idpDomain: String,
    private val brandId: String,
    private val authParams: LPAuthenticationParams?,
    private val callback: ICallback<String, Exception>
) : Command {

    override fun execute() {
        val body = buildBody()
        val url = if (body != null) {
            String.format(AUTHENTICATED_URL, idpDomain, brandId)
        } else {
            String.format(ANONYMOUS_URL, idpDomain, brandId)
        }
        val traceType = if (body != null) LPTraceType.PERFORM_AUTH_WITH_BODY_REQ else LPTraceType.PERFORM_AUTH_WITHOUT_BODY_REQ
        val request = HttpPostRequest(url, traceType)
        body?.let { request.setBody(LPJSONObjectBody(it)) }
        // Pinning keys are set for both kinds of sign-in; with no auth params this is null.
        request.setCertificatePinningKeys(authParams?.certificatePinningKeys?.toList())
        request.callback = object : ICallback<String, Exception> {
            override fun onSuccess(value: String?) {
                // Text that is not JSON, or a reply with no token field, yields an empty token
                // here; for example "{}" gives "".
                val token = try {
                    JSONObject(value ?: "").optString(KEY_TOKEN)
                } catch (e: Exception) {
                    ""
                }
                // An empty token is turned into an error, so the caller's onSuccess only ever gets
                // a non-empty token.
                if (token.isEmpty()) {
                    callback.onError(Exception("IdP response holds no token"))
                } else {
                    LPLog.d(TAG, "Received token: " + LPLog.mask(token))
                    callback.onSuccess(token)
                }
            }

            override fun onError(error: Exception) {
                callback.onError(error)
            }
        }
        HttpHandler.execute(request)
    }

    /**
     * Null for an anonymous sign-in.
     */
    private fun buildBody(): JSONObject? {
        val params = authParams ?: return null
        // Only the AUTH type sends a body; any other type signs in anonymously even when keys are
        // set.
        if (params.authType != LPAuthenticationType.AUTH) return null
        // The code takes precedence over the JWT: with both set, only the code (plus a non-empty
        // redirect URI) is sent, and with neither, null makes the sign-in anonymous.
        return when {
            !params.authKey.isNullOrEmpty() -> JSONObject()
                .put(KEY_CODE, params.authKey)
                .apply { params.hostAppRedirectUri?.takeIf { it.isNotEmpty() }?.let { put(KEY_REDIRECT_URI, it) } }
            !params.hostAppJWT.isNullOrEmpty() -> JSONObject().put(KEY_ID_TOKEN, params.hostAppJWT)
            else -> null
        }
    }

    companion object {
        private const val TAG = "AuthRequest"
        /**
         * Both formats take the IdP domain first, then the brand id.
         */
        private const val AUTHENTICATED_URL = "https://%s/api/account/%s/app/default/authenticate?v=3.0"
        private const val ANONYMOUS_URL = "https://%s/api/account/%s/anonymous/authorize?v=3.0"
        private const val KEY_TOKEN = "token"
        private const val KEY_CODE = "code"
        private const val KEY_REDIRECT_URI = "redirect_uri"
        private const val KEY_ID_TOKEN = "id_token"
    }
}
