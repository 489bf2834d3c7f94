/*
 * Names three shadow levels: none, small and large.
 */
package com.landelin.reusuableui.widget

enum class ShadowType {
    SHADOW_NONE, SMALL_SHADOW, LARGE_SHADOW
}
