/*
 * Names the three tip options TipInfoWidget can mark as selected.
 */
package com.landelin.reusuableui.widget

enum class TipState {
    OTHER_TIP,
    ZERO_TIP,
    DEFAULT_TIP
}
