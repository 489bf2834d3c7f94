/*
 * Holds color resource IDs for a progress-indicator button's background when enabled, disabled and
 * pressed, and for its text when enabled and disabled. defaultColors supplies a ready-made set of
 * these IDs.
 */
package com.landelin.reusuableui.composables.components

import androidx.annotation.ColorRes

import com.landelin.reusuableui.R

data class ProgressIndicatorButtonColors(
    @ColorRes val enabledBackgroundColorResId: Int,
    @ColorRes val disabledBackgroundColorResId: Int,
    @ColorRes val pressedBackgroundColorResId: Int,
    @ColorRes val enabledButtonTextColorResId: Int,
    @ColorRes val disabledButtonTextColorResId: Int,
) {
    companion object {

        /**
         * By default the pressed and enabled backgrounds use the same resource, so pressing shows
         * no background change. The enabled text reuses the card background color.
         */
        fun defaultColors(): ProgressIndicatorButtonColors {
            return ProgressIndicatorButtonColors(
                enabledBackgroundColorResId = R.color.btn_enabled_bg_color,
                disabledBackgroundColorResId = R.color.btn_disabled_bg_color,
                pressedBackgroundColorResId = R.color.btn_enabled_bg_color,
                enabledButtonTextColorResId = R.color.primary_card_bg_color,
                disabledButtonTextColorResId = R.color.heading_text_color,
            )
        }

    }
}
