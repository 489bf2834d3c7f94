/*
 * Publishes a delivery-status event for a list of message sequences in one dialog; the answer goes
 * to DeliveryStatusUpdateResponseHandler.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.MessagingFactory;

import org.json.JSONException;

import java.util.List;

/** Reports the delivery status (accepted, read, action) of message sequences of a dialog. */
public class DeliveryStatusUpdateRequest extends BaseAMSSocketRequest<PublishEvent.Response, DeliveryStatusUpdateRequest> {

    public final String dialogId;
    public final String consumerId;
    public final DeliveryStatus status;
    /**
     * Passed on to the event builder by this class unchanged, with no check here for empty or
     * repeated sequences.
     */
    public final List sequences;
    /** What the consumer did, for an ACTION status; null otherwise. */
    public DeliveryStatusUpdateInfo info;

    public DeliveryStatusUpdateRequest(String brandId, String dialogId, String consumerId, DeliveryStatus status, List sequences) {
        // The socket URL is resolved for the brand through the global messaging instance at
        // construction, so that instance must already exist.
        super(MessagingFactory.getInstance().messaging.accountsController.getSocketUrl(brandId));
        this.dialogId = dialogId;
        this.consumerId = consumerId;
        this.status = status;
        this.sequences = sequences;
    }

    @Override
    public final String getRequestName() {
        return "DeliveryStatusUpdateRequest";
    }

    @Override
    public final String getData() {
        try {
            // info is read here, when the data is built, so it must be set before the request is
            // sent; a JSONException becomes an IllegalStateException naming the status.
            return PublishEvent.acceptStatus(dialogId, dialogId, status, sequences, info).toJsonString(requestId);
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot build status " + status, e);
        }
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        return new DeliveryStatusUpdateResponseHandler();
    }
}
