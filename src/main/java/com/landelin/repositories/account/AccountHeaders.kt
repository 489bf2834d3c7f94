package com.landelin.repositories.account

import com.landelin.core.network.buildHeaders
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R

/**
 * Headers of the customer-account calls: JSON headers, the brand id and, when a token is held, the
 * bearer token of the signed-in user.
 */
fun accountHeaders(
    resourceProvider: ResourceProvider,
    tokenClient: String?,
): HashMap<String, String> {
    val headers = hashMapOf("bid" to resourceProvider.getString(R.string.bid))
    if (!tokenClient.isNullOrEmpty()) headers["Authorization"] = "Bearer $tokenClient"
    return buildHeaders(headers)
}
