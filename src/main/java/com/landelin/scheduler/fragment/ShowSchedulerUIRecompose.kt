/*
 * Composable extension on the fragment that only delegates to ShowSchedulerUI.
 */
package com.landelin.scheduler.fragment

import androidx.compose.runtime.Composable

@Composable
internal fun ServiceSchedulerFragment.ShowSchedulerUIRecompose() {
    ShowSchedulerUI()
}
