/*
 * Builds the HTTP header map for points service calls. The partner and secret keys from string
 * resources are always included. A bearer Authorization header is added only when a token is
 * present.
 */
package com.landelin.account.extensions

import com.landelin.account.R
import com.landelin.account.authenticated.landing.scorecard.points.service.PointsServiceImp
import com.landelin.core.providers.ResourceProvider
import java.util.HashMap
import kotlin.collections.hashMapOf

fun PointsServiceImp.buildHeaders(
    resourceProvider: ResourceProvider,
    token: String?
): HashMap<String, String> {
    // This is a mutable map, so the Authorization entry can be added afterwards.
    val headers = hashMapOf(
        "partner_key" to resourceProvider.getString(R.string.loyalty_partner_key),
        "secret_key" to resourceProvider.getString(R.string.loyalty_secret_key)
    )

    // A null token and an empty token are treated the same, so such requests carry only the two
    // key headers.
    if(!token.isNullOrEmpty()) {
        headers["Authorization"] = resourceProvider.getFormattedString(
            R.string.format_bearer,
            token
        )
    }

    return headers
}
