package com.landelin.repositories.externalcomms.service

import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R

// Shared header builder — used by every method in ExternalCommsServiceImpl
fun ExternalCommsService.buildHeaders(
    resourceProvider: ResourceProvider,
): Map<String, String> = mapOf(
    "Referer" to resourceProvider.getString(R.string.api_host),
    "partner_key" to resourceProvider.getString(R.string.partner_key),
    "secret_key" to resourceProvider.getString(R.string.secret_key),
)
