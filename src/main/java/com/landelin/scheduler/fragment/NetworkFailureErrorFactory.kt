/*
 * Creates the network-failure error widget with the network state, icon, message and retry label.
 * The two trailing nulls mean no color resources are passed, unlike the config-disabled widget.
 */
package com.landelin.scheduler.fragment

import android.content.Context
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.error.ErrorWidget
import com.landelin.scheduler.R

/**
 * Builds the ErrorWidget shown on network failure.
 */
internal class NetworkFailureErrorFactory(
    private val fragment: ServiceSchedulerFragment
) : (Context) -> ErrorWidget {
    override fun invoke(context: Context): ErrorWidget {
        return ErrorWidget(context).apply {
            applyState(
                ErrorState.NETWORK,
                R.drawable.ic_network_error,
                resources.getString(R.string.network_error_message),
                resources.getString(R.string.error_generic_retry),
                null,
                null
            )
            // Pressing retry reloads the store list through the fragment's view model.
            actionListener = NetworkFailureRetryAction(fragment)
        }
    }
}
