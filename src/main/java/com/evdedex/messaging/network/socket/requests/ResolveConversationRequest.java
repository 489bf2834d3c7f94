/*
 * Socket request that updates one conversation field, choosing the field name by whether
 * AmsDialogs reports multi-dialog support. It returns a ResolveConversationResponseHandler built
 * around this request.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.ReqBody;
import com.evdedex.api.request.UpdateConversationField;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.model.AmsDialogs;

public class ResolveConversationRequest extends BaseAMSSocketRequest<ReqBody.StringResp, ResolveConversationRequest> {

    /**
     * Not set in the constructor; it remains null until a caller assigns it.
     */
    public ICallback callback;
    public final String conversationId;

    public ResolveConversationRequest(String urlBase, String conversationId) {
        super(urlBase);

        this.conversationId = conversationId;
    }

    @Override
    public final String getRequestName() {
        return "ResolveConversationRequest";
    }

    @Override
    public final String getData() {
        String stage;
        // Checked on every getData call, so the field name follows the support flag at send time:
        // Stage when supported, ConversationStateField otherwise, with the same value 0 in both
        // cases.
        if (AmsDialogs.isMultiDialogSupported()) {
            stage = "Stage";
        } else {
            stage = "ConversationStateField";
        }
        UpdateConversationField field = new UpdateConversationField(this.conversationId, stage, 0);
        return field.toJsonString(this.requestId);
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        return new ResolveConversationResponseHandler(this);
    }
}
