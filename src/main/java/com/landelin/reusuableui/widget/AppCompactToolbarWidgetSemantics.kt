package com.landelin.reusuableui.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a

/**
 * Semantics receiver whose whole body is the single a() call.
 */
private val AppCompactToolbarWidgetSemantics: SemanticsPropertyReceiver.() -> Unit = { a() }
