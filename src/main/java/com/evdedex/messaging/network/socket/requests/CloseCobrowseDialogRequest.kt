/*
 * Sends a socket request that closes a cobrowse dialog in a conversation. getData builds an
 * UpdateConversationField of type DialogChange and update type UPDATE, with dialog state CLOSE,
 * the COBROWSE channel and the caller's metadata. It serialises this with the request id. Replies
 * are routed to a CloseCobrowseDialogResponseHandler.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.BaseAMSSocketRequest
import com.evdedex.api.request.ReqBody
import com.evdedex.api.request.UpdateConversationField
import com.evdedex.api.response.model.MultiDialog
import com.evdedex.api.response.types.DialogState
import com.evdedex.infra.network.socket.BaseResponseHandler
import org.json.JSONObject

/**
 * The second type argument is CloseDialogRequest, not this class, and it matches the type
 * parameters that CloseCobrowseDialogResponseHandler declares.
 */
internal class CloseCobrowseDialogRequest(socketUrl: String, private val cobrowseDialogId: String, private val conversationId: String, private val coBrowseMetadata: JSONObject)
    : BaseAMSSocketRequest<ReqBody.StringResp, CloseDialogRequest>(socketUrl) {

    companion object {
        const val TAG = "CloseCobrowseDialogRequest"
    }

    /**
     * Inside apply, a bare conversationId refers to the builder's own property, so the constructor
     * value is read through this@CloseCobrowseDialogRequest.
     */
    override fun getData(): String {
        // Build close dialog body
        return UpdateConversationField().apply {
            // Deliver dialogId
            dialogId = cobrowseDialogId

            // Deliver conId
            conversationId = this@CloseCobrowseDialogRequest.conversationId

            // Set change type
            type = "DialogChange"

            // Set update type
            updateType = "UPDATE"

            // Set channel type
            channelType = MultiDialog.ChannelType.COBROWSE

            // Set the metadata
            metadata = coBrowseMetadata

            // Set the close dialog state
            dialogState = DialogState.CLOSE

        }.toJsonString(requestId)
    }

    override fun getResponseHandler(): BaseResponseHandler<ReqBody.StringResp, CloseDialogRequest> {
        return CloseCobrowseDialogResponseHandler(this)
    }

    override fun getRequestName(): String {
        return TAG
    }
}
