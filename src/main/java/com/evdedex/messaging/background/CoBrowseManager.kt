package com.evdedex.messaging.background

import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.commands.CloseCobrowseDialogCommand
import com.evdedex.messaging.model.CoBrowseMetadata
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the cobrowse sessions the consumer took part in, by conversation and dialog, and reports
 * the consumer's call events: ending or declining a call closes the cobrowse dialog on the
 * messaging socket.
 */
object CoBrowseManager {

    private const val TAG = "CoBrowseManager"

    const val EVENT_JOIN_CALL = "joinCall"
    const val EVENT_END_CALL = "endCall"
    const val EVENT_DECLINE_CALL = "declineCall"

    private val sessions = ConcurrentHashMap<String, CoBrowseMetadata>()

    private fun key(conversationId: String?, dialogId: String?) = "$conversationId|$dialogId"

    /**
     * Records [metadata] as the current state of its session, replacing an earlier one of the same
     * conversation and dialog.
     */
    @JvmStatic
    fun updateSession(metadata: CoBrowseMetadata) {
        LPLog.d(TAG, "updateSession: $metadata")
        sessions[key(metadata.conversationId, metadata.dialogId)] = metadata
    }

    /**
     * The current metadata of the session of [dialogId] in conversation [conversationId], or null
     * when the consumer has not taken part in it.
     */
    @JvmStatic
    fun getCoBrowseMetadata(conversationId: String?, dialogId: String?): CoBrowseMetadata? =
        sessions[key(conversationId, dialogId)]

    /**
     * The current metadata of the session of [dialogId], whatever its conversation, or null.
     */
    @JvmStatic
    fun findSession(dialogId: String?): CoBrowseMetadata? =
        sessions.values.firstOrNull { it.dialogId == dialogId }

    /**
     * Reports [event] of the session [cobrowseSessionId] of [conversationId]. End and decline
     * events close the session's cobrowse dialog through the brand's socket; a join marks the
     * session joined. Unknown sessions are logged and ignored.
     */
    @JvmStatic
    fun sendEvent(cobrowseSessionId: String?, conversationId: String?, event: String) {
        val metadata = sessions.values.firstOrNull { it.sessionId == cobrowseSessionId && it.conversationId == conversationId }
        if (metadata == null) {
            LPLog.w(TAG, "sendEvent: no cobrowse session $cobrowseSessionId in conversation $conversationId, event $event dropped")
            return
        }
        LPLog.i(TAG, "sendEvent: $event for $metadata")
        when (event) {
            EVENT_JOIN_CALL -> metadata.sessionState = CoBrowseMetadata.STATE_JOINED
            EVENT_END_CALL, EVENT_DECLINE_CALL -> {
                // A session already closed is not closed twice.
                if (metadata.sessionState == CoBrowseMetadata.STATE_ENDED || metadata.sessionState == CoBrowseMetadata.STATE_DECLINED) {
                    return
                }
                metadata.sessionState = if (event == EVENT_END_CALL) CoBrowseMetadata.STATE_ENDED else CoBrowseMetadata.STATE_DECLINED
                val socketUrl = MessagingFactory.getInstance().messaging?.accountsController?.getSocketUrl(metadata.brandId)
                if (socketUrl.isNullOrEmpty()) {
                    LPLog.w(TAG, "sendEvent: no socket for brand ${metadata.brandId}, cobrowse dialog ${metadata.dialogId} not closed")
                    return
                }
                CloseCobrowseDialogCommand(socketUrl, metadata.dialogId, metadata.conversationId, metadata.isVideoCall).execute()
            }
            else -> LPLog.d(TAG, "sendEvent: event $event has no effect on the session")
        }
    }
}
