/*
 * Declares a class whose only member is an empty companion object.
 */
package com.landelin.core.constants

class CoreConstants {
    companion object {
    }
}
