/*
 * Four focus-advance values: DOWN, RIGHT, NONE and DONE, with no behavior attached.
 */
package com.landelin.reusuableui.widget

enum class NextFocusDirection {
    DOWN, RIGHT, NONE,DONE
}
