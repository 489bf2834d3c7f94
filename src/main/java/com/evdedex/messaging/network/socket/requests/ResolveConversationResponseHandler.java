package com.evdedex.messaging.network.socket.requests;

/** Answer to a ResolveConversationRequest: the request's callback gets the answer, or an error for a non-2xx code. */
class ResolveConversationResponseHandler extends StringStatusResponseHandler {

    ResolveConversationResponseHandler(ResolveConversationRequest request) {
        super(request.requestId, request.callback, "ResolveConversationRequest", "resolve conversation");
    }
}
