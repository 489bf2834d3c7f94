package com.evdedex.messaging.commands;

import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.infra.Command;
import com.evdedex.infra.ForegroundService;
import com.evdedex.infra.LPConversationsHistoryStateToDisplay;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.network.socket.requests.DeliveryStatusUpdateRequest;

import java.util.Arrays;
import java.util.List;

public class DeliveryStatusUpdateCommand implements Command {

    public final String b;
    public final String a;
    public final String d;
    public final String e;
    public final List c;
    public DeliveryStatus f;
    public DeliveryStatusUpdateInfo g;

    /**
     * Action variant: the status is fixed to ACTION and extra update info is attached, which
     * execute copies onto the request.
     */
    public DeliveryStatusUpdateCommand(String brandId, String conversationId, String dialogId, String consumerId, int sequence, DeliveryStatusUpdateInfo updateInfo) {
        this(brandId, conversationId, dialogId, consumerId, sequence, DeliveryStatus.ACTION);
        this.g = updateInfo;
    }

    /**
     * List variant: f stays null, so execute chooses READ or ACCEPT itself.
     */
    public DeliveryStatusUpdateCommand(String brandId, String conversationId, String dialogId, String consumerId, List sequences) {
        this.b = brandId;
        this.a = conversationId;
        this.d = dialogId;
        this.e = consumerId;
        this.c = sequences;
    }

    /**
     * The single sequence is wrapped in a one-element list, so sequence 7 is sent as [7].
     */
    public DeliveryStatusUpdateCommand(String brandId, String conversationId, String dialogId, String consumerId, int sequence, DeliveryStatus status) {
        this(brandId, conversationId, dialogId, consumerId, Arrays.asList(sequence));
        this.f = status;
    }

    /**
     * Nothing is sent when the configured history state to display is CLOSE.
     */
    @Override
    public final void execute() {
        //conversation history state display. May not send delivery status update. Return.
        if (MessagingFactory.getInstance().messaging.conversationParams.historyStateToDisplay == LPConversationsHistoryStateToDisplay.CLOSE)
            return;

        // The chosen status is stored in f, so running this command again reuses the first choice.
        // For example, if the conversation is in the foreground on the first run, READ is sent on
        // every later run too.
        if (f == null) {
            // if the conversation is in the foreground, send READ
            // else, send ACCEPT
            if (a != null && ForegroundService.getInstance().foregroundTargets.contains(a)) {
                f = DeliveryStatus.READ;
            } else {
                f = DeliveryStatus.ACCEPT;
            }
        }

        DeliveryStatusUpdateRequest request = new DeliveryStatusUpdateRequest(b, d, e, f, c);
        request.info = g;
        LPLog.b("DeliveryStatusUpdateCommand", String.format("Sending status update request to the agent. Sequence: %s, Status: %s", c, f));
        SocketManager.getInstance().send(request);
    }
}
