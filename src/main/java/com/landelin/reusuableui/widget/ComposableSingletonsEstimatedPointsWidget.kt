/*
 * Exposes the shimmer placeholder content as a ComposableLambda under a fixed key, with tracked
 * set to false.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public val `estimatedPointsWidgetLambda`: ComposableLambda =
    composableLambdaInstance(
        key = 1231342510,
        tracked = false,
        block = EstimatedPointsWidgetLambdaInstance.instance,
    )
