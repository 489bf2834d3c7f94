/*
 * Builds a semantics block that sets the given Measurer as the design info provider of the node it
 * is applied to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.reusuableui.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

fun RewardsAndOffersWidgetSemantics(measurer: Measurer): SemanticsPropertyReceiver.() -> Unit =
    {
        designInfoProvider = measurer
    }
