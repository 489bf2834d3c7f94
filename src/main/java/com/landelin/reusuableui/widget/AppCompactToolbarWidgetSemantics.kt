package com.landelin.reusuableui.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Semantics receiver whose whole body is the single heading() call.
 */
private val AppCompactToolbarWidgetSemantics: SemanticsPropertyReceiver.() -> Unit = { heading() }
