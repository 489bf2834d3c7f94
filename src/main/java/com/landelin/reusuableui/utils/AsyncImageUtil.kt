/*
 * An internal class whose only member is an empty companion object.
 */
package com.landelin.reusuableui.utils

internal class AsyncImageUtil {
    companion object
}
