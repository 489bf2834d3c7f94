package com.evdedex.messaging

/**
 * What the host app gives when it initialises the messaging SDK.
 */
data class MessagingInitData @JvmOverloads constructor(
    val brandId: String,
    val appId: String? = null,
)
