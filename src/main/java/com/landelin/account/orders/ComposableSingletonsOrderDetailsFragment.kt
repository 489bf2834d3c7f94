/*
 * Exposes the order details screen's button label and error view as top-level lambdas, each backed
 * by one content object.
 */
package com.landelin.account.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by [OrderDetailsFragment].
 */
val buttonLambda: @Composable RowScope.() -> Unit = ReturnButtonContent.content
val errorViewLambda: @Composable () -> Unit = ErrorViewContent.content
