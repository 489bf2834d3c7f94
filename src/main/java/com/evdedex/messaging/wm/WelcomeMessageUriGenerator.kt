package com.evdedex.messaging.wm

import android.content.Context
import android.net.Uri
import com.evdedex.messaging.wm.impl.welcomeMessageProviderAuthority

internal class WelcomeMessageUriGenerator(private val context: Context) : (String, String) -> Uri {

    override fun invoke(key: String, type: String): Uri {
        return Uri.parse("content://${welcomeMessageProviderAuthority(context)}")
            .buildUpon()
            .appendPath(key)
            .appendPath(type)
            .build()
    }

}
