package com.evdedex.messaging.wm.impl

import android.content.Context

/**
 * The authority of the app's WelcomeMessageContentProvider, which the manifest declares as
 * "<application id>.welcomemessage".
 */
fun welcomeMessageProviderAuthority(context: Context): String = "${context.packageName}.welcomemessage"

fun Context.getAuthority(): String = welcomeMessageProviderAuthority(this)
