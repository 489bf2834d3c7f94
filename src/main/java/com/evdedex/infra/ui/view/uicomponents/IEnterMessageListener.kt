package com.evdedex.infra.ui.view.uicomponents

import com.evdedex.infra.IPermissionCallback

/**
 * What the message input bar asks of the screen that hosts it.
 */
interface IEnterMessageListener {
    fun checkRecordAudioPermission(permissionCallback: IPermissionCallback)

    fun onMessageEntered()
}
