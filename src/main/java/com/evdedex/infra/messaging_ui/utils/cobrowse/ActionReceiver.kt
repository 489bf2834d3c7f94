/*
 * Receives the four co-browse call actions and turns them into clicks on buttons inside the
 * fragment's web view, or into ending the call. Mute, video and flip run a generated JavaScript
 * click on the first element of a CSS class. Video and flip then refresh the fragment's bottom
 * sheet. End call checks the dialog id, sends an "endCall" event through CoBrowseManager, and
 * closes the activity.
 */
package com.evdedex.infra.messaging_ui.utils.cobrowse

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.evdedex.infra.messaging_ui.activity.CobrowseActivity
import com.evdedex.infra.messaging_ui.fragment.CobrowseFragment
import com.evdedex.infra.messaging_ui.utils.cobrowse.CobrowseJSUtils.clickElement
import com.evdedex.infra.messaging_ui.utils.cobrowse.CobrowseJSUtils.executeScript
import com.evdedex.infra.messaging_ui.utils.cobrowse.CobrowseJSUtils.getElementsByClassName
import com.evdedex.infra.messaging_ui.utils.cobrowse.CobrowseJSUtils.getFirstElement
import com.evdedex.messaging.background.CoBrowseManager

internal class ActionReceiver(private val onCobrowseActionListener: CobrowseFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "action.mute_mic" -> {
                // Unlike the video and flip actions, muting the mic does not refresh the bottom
                // sheet.
                onCobrowseActionListener.webView.executeScript(clickElement(getFirstElement(getElementsByClassName("cobrowse-mute-button"))))
            }

            "action.mute_video" -> {
                onCobrowseActionListener.webView.executeScript(clickElement(getFirstElement(getElementsByClassName("cobrowse-video-button"))))
                onCobrowseActionListener.updateBottomSheetOptions()
            }

            "action.flip_camera" -> {
                onCobrowseActionListener.webView.executeScript(clickElement(getFirstElement(getElementsByClassName("cobrowse-flip-camera-button"))))
                onCobrowseActionListener.updateBottomSheetOptions()
            }

            "action.end_call" -> {
                // TextUtils.equals treats two nulls as equal. Broadcasts carrying another dialog's
                // id are ignored.
                val dialogId = intent?.getStringExtra("dialog.id")
                if (TextUtils.equals(dialogId, onCobrowseActionListener.dialogId)) {
                    CoBrowseManager.sendEvent(onCobrowseActionListener.cobrowseSessionId, onCobrowseActionListener.conversationId, "endCall")
                    val activity = onCobrowseActionListener.activity
                    // In picture-in-picture mode, a CobrowseActivity is also removed from recents.
                    // Otherwise the activity is just finished, and a null activity leaves nothing
                    // to close.
                    if (activity != null && activity.isInPictureInPictureMode && activity is CobrowseActivity) {
                        activity.finishAndRemoveTask()
                    } else {
                        activity?.finish()
                    }
                }
            }
        }
    }
}
