/*
 * Builds account request headers: a partner key and a secret key from string resources, and a
 * bearer Authorization header from the token.
 */
package com.landelin.repositories.util

import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R

fun buildAccountHeaders(resourceProvider: ResourceProvider, authToken: String) = hashMapOf(
    "partner_key" to resourceProvider.getString(R.string.default_partner_key),
    "secret_key" to resourceProvider.getString(R.string.default_secret_key),
    "Authorization" to "Bearer $authToken"
)
