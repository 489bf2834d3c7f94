/*
 * Socket request that sends an UpdateConversationField built from the conversation id and dialog
 * id, serialized with this request's id. It returns a CloseDialogResponseHandler tied to this
 * request for the reply.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.ReqBody;
import com.evdedex.api.request.UpdateConversationField;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.network.socket.BaseResponseHandler;

public class CloseDialogRequest extends BaseAMSSocketRequest<ReqBody.StringResp, CloseDialogRequest> {

    public final String conversationId;
    public final String dialogId;
    /**
     * Not set by the constructor; it stays null until a caller assigns it.
     */
    public ICallback callback;

    public CloseDialogRequest(String urlBase, String conversationId, String dialogId) {
        super(urlBase);

        this.dialogId = dialogId;
        this.conversationId = conversationId;
    }

    @Override
    public final String getRequestName() {
        return "CloseDialogRequest";
    }

    @Override
    public final String getData() {
        UpdateConversationField dialogStateUpdate = new UpdateConversationField(this.conversationId, this.dialogId);
        return dialogStateUpdate.toJsonString(this.requestId);
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        // A new handler is built on each call, each holding this request.
        return new CloseDialogResponseHandler(this);
    }
}
