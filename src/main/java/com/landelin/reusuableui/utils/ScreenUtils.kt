/*
 * An internal class with nothing but an empty companion object.
 */
package com.landelin.reusuableui.utils

internal class ScreenUtils {
    companion object
}
