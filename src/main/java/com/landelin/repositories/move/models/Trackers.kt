package com.landelin.repositories.move.models

import androidx.annotation.Keep

/**
 * One fitness-tracker app as the move back end reports it for the user: how to authorize it
 * (OAuth urls, client id, consumer key/secret) and whether it is connected.
 */
@Keep
data class Trackers(
    val id: String,
    val accessTokenUrl: String?,
    val authorizeUrl: String?,
    val callbackUrl: String?,
    val clientId: String?,
    val connected: Boolean?,
    val consumerKey: String?,
    val consumerSecret: String?,
    val disconnectUrl: String?,
    val hasSubCategories: Boolean,
    val imageUrl: String,
    val images: Images,
    val name: String,
    val oauthType: Int,
    val requestTokenUrl: String?,
    val responseType: String?,
    val scope: String?,
    val sequenceNo: Int,
    val serverManaged: Boolean,
    val state: String?,
    val subCategories: List<Subcategories?>?
)
