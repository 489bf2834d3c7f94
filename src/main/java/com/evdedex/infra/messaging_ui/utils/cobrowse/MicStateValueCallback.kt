/*
 * Reports the mic as on unless the script's returned value contains "muted".
 */
package com.evdedex.infra.messaging_ui.utils.cobrowse

import android.webkit.ValueCallback

import com.evdedex.infra.messaging_ui.fragment.MicStateCallback

internal class MicStateValueCallback(private val listener: MicStateCallback) : ValueCallback<String> {
    override fun onReceiveValue(value: String) = listener.invoke(!value.contains("muted"))
}
