package com.landelin.reusuableui.utils

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.Indication
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A [Modifier] extension that prevents rapid double-clicks.
 *
 * Functionality:
 * 1. Checks the current system uptime.
 * 2. Compares it to the last click time stored in [lastClickTime].
 * 3. Only invokes [onClick] if the time difference is greater than the [interval].
 *
 * @param interactionSource The [MutableInteractionSource] for handling click events.
 * @param indication The indication (ripple) to be displayed on click.
 * @param onClick The actual action to run after the debounce logic passes.
 */
internal fun Modifier.debouncedClickable(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    onClick: () -> Unit,
) = composed {
    // delay between enabled clicks (in mills)
    val interval = 250L

    val lastClickTime = remember { mutableLongStateOf(0L) }
    val debouncedOnClick =
        remember(interval, onClick) {
            {
                // Uptime is monotonic, so wall-clock changes cannot skew the gap.
                val currentTime = SystemClock.uptimeMillis()

                // Strict comparison: a tap exactly 250 ms after the previous one is dropped.
                if (currentTime - lastClickTime.longValue > interval) {
                    onClick()
                }

                // Updated even when the click is dropped, so taps at 1000, 1200 and 1400 ms fire
                // only the first, because each gap is measured from the previous tap.
                lastClickTime.longValue = currentTime
            }
        }

    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = true,
        onClick = debouncedOnClick,
    )
}
