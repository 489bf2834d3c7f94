/*
 * Creates the error widget for a disabled scheduler config. It fills the widget with the
 * config-failure state, icon, message and home-action label, then attaches
 * ConfigDisabledErrorAction so that pressing the action tries to navigate home.
 */
package com.landelin.scheduler.fragment

import android.content.Context
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.error.ErrorWidget
import com.landelin.scheduler.R

/**
 * Builds the ErrorWidget shown when the scheduler config is disabled.
 */
internal class ConfigDisabledErrorFactory(
    private val fragment: ServiceSchedulerFragment
) : (Context) -> ErrorWidget {
    override fun invoke(context: Context): ErrorWidget {
        return ErrorWidget(context).apply {
            applyState(
                ErrorState.CONFIG_SERVICE_FAILURE,
                R.drawable.ic_config_error,
                resources.getString(R.string.scheduler_config_error_message),
                resources.getString(R.string.scheduler_action_home),
                R.color.colorTextAction,
                R.color.colorTextAction
            )
            // This is set after applyState, and the action receives the widget's context for its
            // fallback toast.
            actionListener = ConfigDisabledErrorAction(fragment, context)
        }
    }
}
