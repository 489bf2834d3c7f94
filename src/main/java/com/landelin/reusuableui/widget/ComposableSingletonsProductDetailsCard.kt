/*
 * Wraps the product card's upper-cased label content in a ComposableLambda under a fixed key,
 * without tracking.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public val `productDetailsCardLambda`: ComposableLambda = composableLambdaInstance(
    key = -50781697,
    tracked = false,
    block = ProductDetailsCardLambdaInstance.instance,
)
