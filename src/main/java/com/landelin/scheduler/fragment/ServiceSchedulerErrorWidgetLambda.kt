/*
 * Builds the error view shown when the scheduler service fails, creating it from the given
 * Context.
 */
package com.landelin.scheduler.fragment

import android.content.Context
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.error.ErrorWidget
import com.landelin.scheduler.R

internal class ServiceSchedulerErrorWidgetLambda(private val fragment: ServiceSchedulerFragment) : Function1<Context, ErrorWidget> {
    override fun invoke(ctx: Context): ErrorWidget {
        return ErrorWidget(ctx).apply {
            // The message and button text come from the widget's own resources, so they follow its
            // Context's configuration.
            applyState(
                ErrorState.SERVICE_FAILURE,
                R.drawable.ic_scheduler_error,
                resources.getString(R.string.scheduler_service_error),
                resources.getString(R.string.scheduler_try_again),
                null,
                null
            )
            // Presses on the widget's action go to a listener holding the same fragment.
            actionListener = ServiceSchedulerFailureActionListener(fragment)
        }
    }
}
