/*
 * Response body holding an IP string. @Keep preserves the class and field names through code
 * shrinking.
 */
package com.landelin.repositories.networkinfo.model

import androidx.annotation.Keep

@Keep
data class IpAddressResponse(
    val ip: String?,
)
