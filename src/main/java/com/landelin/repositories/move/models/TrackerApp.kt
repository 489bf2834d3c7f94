/*
 * Immutable Parcelable value for one tracker: its identity, title, selection flag, resource id,
 * and nullable endpoint and credential strings.
 */
package com.landelin.repositories.move.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcelling code, and Keep guards the class against shrinking.
 */
@Parcelize
@Keep
data class TrackerApp(
    val appId: TrackerId,
    val appTitle: String,
    val isSelected: Boolean,
    val accessTokenUrl: String?,
    val callbackUrl: String?,
    val authorizationUrl: String?,
    val clientId: String?,
    val consumerSecret: String?,
    val consumerKey: String?,
    val resourceId: Int,
    val requestTokenUrl: String?
) : Parcelable
