package com.evdedex.messaging.model

/**
 * One cobrowse (co-browsing / call) session with an agent, as the session page and the dialog
 * of channel type COBROWSE describe it: the dialog and conversation it belongs to, the service's
 * session id, the page [url] the consumer joins, the call [mode] ("VIDEO_CALL", "AUDIO_CALL" or
 * a plain co-browse) and the current [sessionState] ("invited", "joined", "ended", "declined").
 */
class CoBrowseMetadata(
    @JvmField val brandId: String,
    @JvmField val conversationId: String,
    @JvmField val dialogId: String,
    @JvmField val sessionId: String,
    @JvmField val url: String,
    @JvmField val mode: String,
    @JvmField @Volatile var sessionState: String
) {
    val isVideoCall: Boolean
        get() = mode == MODE_VIDEO_CALL

    override fun toString(): String =
        "CoBrowseMetadata(dialogId=$dialogId, conversationId=$conversationId, sessionId=$sessionId, mode=$mode, sessionState=$sessionState)"

    companion object {
        const val MODE_VIDEO_CALL = "VIDEO_CALL"
        const val MODE_AUDIO_CALL = "AUDIO_CALL"
        const val STATE_INVITED = "invited"
        const val STATE_JOINED = "joined"
        const val STATE_ENDED = "ended"
        const val STATE_DECLINED = "declined"
    }
}
