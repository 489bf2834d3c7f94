package com.evdedex.messaging.network.socket.requests;

/** Answer to a CloseDialogRequest: the request's callback gets the answer, or an error for a non-2xx code. */
class CloseDialogResponseHandler extends StringStatusResponseHandler {

    CloseDialogResponseHandler(CloseDialogRequest request) {
        super(request.requestId, request.callback, "CloseDialogRequest", "close dialog");
    }
}
