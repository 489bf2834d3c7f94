package com.evdedex.infra.network.socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one type of socket message: an answer to a request, or a notification pushed by the
 * server (registered with {@link SocketManager#registerNotificationHandler}).
 *
 * @param <R> parsed body type
 * @param <T> request type the answer belongs to
 */
public abstract class BaseResponseHandler<R, T> {

    /** The "type" of the message this handler takes, e.g. "ms.PublishEventResponse". */
    public abstract String getResponseType();

    /** Builds the response from the message body. */
    public abstract R parse(JSONObject body) throws JSONException;

    /** @return true when the response was handled */
    public abstract boolean handle(R data);

    /** The socket closed before the answer came. */
    public void onRequestLost() {
    }

    /** The handler for a message of this type (this one, when the type matches), or null. */
    public BaseResponseHandler getHandlerForType(String type) {
        String own = getResponseType();
        return own == null || own.equals(type) ? this : null;
    }
}
