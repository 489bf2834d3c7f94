/*
 * Builds a closed-session payload for a call dialog and, when executed, sends it as one socket
 * request.
 */
package com.evdedex.messaging.commands

import com.evdedex.infra.Command
import com.evdedex.infra.network.socket.SocketManager
import com.evdedex.messaging.network.socket.requests.CloseCobrowseDialogRequest
import org.json.JSONObject

internal class CloseCobrowseDialogCommand(val socketUrl: String, val cobrowseDialogId: String, val conversationId: String, val isVideoCall: Boolean) : Command {
    override fun execute() {
        val notificationKey = "ended_by_consumer"
        // Any false isVideoCall yields the audio mode.
        val mode: String = if (isVideoCall) "VIDEO_CALL" else "AUDIO_CALL"
        val remoteInfo = JSONObject().apply {
            put("sessionState", "CLOSED")
            put("dialogId", cobrowseDialogId)
            put("mode", mode)
            put("notificationKey", notificationKey)
        }

        val request = CloseCobrowseDialogRequest(socketUrl, cobrowseDialogId, conversationId, remoteInfo)

        // Sending goes through the shared SocketManager instance; execute returns without waiting
        // for a reply and reports no result.
        SocketManager.getInstance().send(request)
    }
}
