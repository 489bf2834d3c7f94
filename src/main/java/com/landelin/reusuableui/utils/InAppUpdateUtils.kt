package com.landelin.reusuableui.utils

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Decides how an available Play update is offered.
 */
object InAppUpdateUtils {

    /** Update priorities (0-5, set when the release is published) from which the update is forced. */
    private const val IMMEDIATE_UPDATE_PRIORITY = 4

    /**
     * An update is immediate (blocking) when it was published with a high priority and Play allows
     * the immediate flow for it; any other update is offered as a flexible one.
     */
    fun isImmediateUpdate(appUpdateInfo: AppUpdateInfo): Boolean =
        appUpdateInfo.updatePriority() >= IMMEDIATE_UPDATE_PRIORITY &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
}
