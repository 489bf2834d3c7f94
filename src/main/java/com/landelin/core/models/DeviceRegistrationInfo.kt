package com.landelin.core.models

import androidx.annotation.Keep

/**
 * What the device last registered for push messages, saved by DatastoreManager as JSON under
 * DeviceRegistration. The fields mirror the older preference names PUSH_TOKEN_KEY, OSVersion,
 * IsLoggedIn, Timezone and AppVersion, so a change in any of them means the device must register
 * again.
 */
@Keep
data class DeviceRegistrationInfo(
    val pushToken: String? = null,
    val osVersion: String? = null,
    val isLoggedIn: Boolean? = null,
    val timezone: String? = null,
    val appVersion: String? = null,
)
