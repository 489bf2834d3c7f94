package com.landelin.reusuableui.widget

/** What the punch-out row offers: open a web page, or copy its text. */
sealed interface PunchWidgetState {
    object OpenWebPage : PunchWidgetState
    object CopyText : PunchWidgetState
}

/** Effects the punch-out row asks its host to perform. */
sealed interface PunchWidgetEffect {
    object OpenWebPage : PunchWidgetEffect
    object CopyText : PunchWidgetEffect
}
