/*
 * Publishes the orders screen's progress bar, list item and error image as top-level lambdas, each
 * taken from its content object's field.
 */
package com.landelin.account.orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by [OrdersFragment].
 */
val progressBarLambda: @Composable () -> Unit = ProgressBarContent.content
val itemLambda: @Composable LazyItemScope.() -> Unit = ItemContent.content
val errorImageLambda: @Composable () -> Unit = ErrorImageContent.content
