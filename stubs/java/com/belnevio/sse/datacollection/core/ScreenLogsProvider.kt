// Stand-in for the device-risk SDK's ScreenLogsProvider (not served by any registry): only the
// members this app calls.
package com.belnevio.sse.datacollection.core

import android.content.Context

/**
 * Gives the screen collector access to the app's context (theme attributes, configuration).
 */
class ScreenLogsProvider(context: Context) {
    val appContext: Context = context.applicationContext ?: context
}
