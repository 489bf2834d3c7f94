/*
 * Answers the message bar's record-audio permission check for the conversation fragment. When
 * RECORD_AUDIO is missing, it broadcasts a voice-recording permission event on the main thread,
 * asks the fragment to request the permission with code 3 and reports denial at once. Otherwise it
 * reports the permission as granted. The callback gets exactly one answer, synchronously, and
 * onMessageEntered does nothing.
 */
package com.evdedex.infra.messaging_ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import com.evdedex.messaging.PermissionEventBroadcastTask
import androidx.core.content.ContextCompat
import com.evdedex.api.sdk.PermissionType
import com.evdedex.infra.IPermissionCallback
import com.evdedex.infra.Infra
import com.evdedex.infra.ui.view.uicomponents.IEnterMessageListener
import com.evdedex.messaging.MessagingFactory

/**
 * Listener that is created for the communication between Enter Message Bar component and the Screen fragment regarding
 * permissions of Record Audio.
 */
internal class RecordAudioPermissionListener(private val fragment: ConversationFragment): IEnterMessageListener {

    override fun checkRecordAudioPermission(permissionCallback: IPermissionCallback) {
        // Needs the fragment to be attached, since activity is force-unwrapped.
        val granted = if (ContextCompat.checkSelfPermission(fragment.activity!!, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            val logger = MessagingFactory.getInstance().messaging.eventsProxy
            Infra.instance.postOnMainThread(PermissionEventBroadcastTask(logger, PermissionType.VOICE_RECORDING))
            fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 3)
            // Denial is reported while the system request is still open; this method does not call
            // the callback again if the user later grants it.
            false
        } else {
            true
        }

        if (granted) permissionCallback.onPermissionGranted() else permissionCallback.onPermissionDenied()
    }

    override fun onMessageEntered() {

    }
}
