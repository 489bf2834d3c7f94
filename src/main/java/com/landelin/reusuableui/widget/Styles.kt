/*
 * Keeps the widgets' colour resource ids in one place. They are ids, not colours, and are resolved
 * where they are used.
 */
package com.landelin.reusuableui.widget

import androidx.annotation.ColorRes
import com.landelin.reusuableui.R

/** Design-system colour resources used by the widgets' composables. */
object Styles {
    object Colors {
        @ColorRes val dcsgBodyText: Int = R.color.dcsg_body_text
        @ColorRes val dcsgBodyTextGray: Int = R.color.dcsg_body_text_gray
        @ColorRes val dcsgDefaultCard: Int = R.color.dcsg_default_card
        @ColorRes val dcsgPrimary: Int = R.color.dcsg_primary
        @ColorRes val dcsgPrimaryTextOutline: Int = R.color.dcsg_primary_text_outline
        @ColorRes val dcsgSecondaryText: Int = R.color.dcsg_secondary_text
    }
}
