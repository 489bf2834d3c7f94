/*
 * Holds three item content lambdas that each draw a ProgressBar, kept in one object so each lambda
 * is a single shared instance.
 */
package com.landelin.scheduler.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object SchedulerDateTimeWidgetSingletons {

    @JvmField
    val itemLambda1: @Composable LazyItemScope.() -> Unit = {
        ProgressBar()
    }


    @JvmField
    val itemLambda2: @Composable LazyItemScope.() -> Unit = {
        ProgressBar()
    }


    @JvmField
    val itemLambda3: @Composable LazyItemScope.() -> Unit = {
        ProgressBar()
    }
}
