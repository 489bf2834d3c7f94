/*
 * Handles the publish-event reply to a sent message. The returned sequence is written to the
 * message by its event id, then used to advance the dialog's last server sequence. A sequence one
 * above the current one is taken directly, other sequences are parked in the waitedSequences set
 * of AmsDialogs, and any run of parked sequences that now follows on is consumed. When the
 * sequence moved, the dialog is written back. The request's pending entry is removed both after a
 * reply and when the socket closes, and showTTR runs for the conversation after a reply.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.PublishEvent;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.ConversationUtils;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.DialogUpdateTask;
import com.evdedex.messaging.model.MessageSequenceUpdateCommand;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

class SendMessageResponseHandler extends BaseResponseHandler {

    public final SendMessageRequest request;

    public SendMessageResponseHandler(SendMessageRequest request) {
        this.request = request;
    }

    @Override
    public final String getResponseType() {
        return "ms.PublishEventResponse";
    }

    @Override
    public final Object parse(JSONObject body) throws JSONException {
        return new PublishEvent.Response(body);
    }

    @Override
    public final void onRequestLost() {
        String logMsg = this.request.requestId + ": Request lost (socket closed) for send message request.";
        LPLog.info("SendMessageRequest", logMsg);
        // Clears the pending entry the same way handle does, so a lost request does not stay
        // pending.
        this.request.messaging.amsMessages.pendingRequests.remove((int) this.request.requestId);
    }

    @Override
    public final boolean handle(Object holder) {
        PublishEvent.Response resp = (PublishEvent.Response) holder;
        final int currentSequence = resp.body.sequence;
        LPLog.info("SendMessageRequest", "Got send message response eventId = " + this.request.eventId + ", with sequence = " + currentSequence);
        Messaging messaging = this.request.messaging;

        AmsMessages amsMessages = messaging.amsMessages;
        // Widened to long, so lastSequence + 1 below is compared in long arithmetic.
        final long newSequence = currentSequence;
        DataBaseExecutor.execute(new MessageSequenceUpdateCommand(amsMessages, newSequence, this.request.eventId));


        AmsDialogs amsDialogs = messaging.amsDialogs;
        String dialogId = this.request.dialogId;

        Dialog dialog = amsDialogs.getDialogById(dialogId);
        // Skipped when the dialog is not in memory or is already at this sequence; then nothing is
        // parked and no dialog write is made.
        if (dialog != null && dialog.lastServerSequence != currentSequence) {
            boolean isLastServerSequenceUpdated = false;
            final long lastSequence = dialog.lastServerSequence;
            // The set holds bare sequence numbers with no dialog id attached.
            HashSet<Integer> waitedSequences = amsDialogs.waitedSequences;

            // Example: last 4 and new 5 advance the dialog to 5; last 4 and new 7 leave it at 4
            // and park 7.
            if ((lastSequence + 1) == newSequence) {

                if (currentSequence > dialog.lastServerSequence) {
                    dialog.lastServerSequence = currentSequence;
                }


                isLastServerSequenceUpdated = true;

                LPLog.debug("AmsDialogs", "Got an expected sequence!! last sequence = " + lastSequence + " (1) , new current sequence : " + currentSequence);
            } else {

                LPLog.debug("AmsDialogs", "Failed! Got an unexpected sequence!! last sequence = " + lastSequence + " (1),  new unexpected sequence : " + currentSequence);
                waitedSequences.add(currentSequence);
            }

            //checking if by any chance we have the next sequence already in the set.

            int nextSequence = dialog.lastServerSequence + 1;
            HashSet<Integer> sequencesToRemove = new HashSet<>();
            while (waitedSequences.contains(nextSequence)) {
                LPLog.debug("AmsDialogs", "Waited sequence " + nextSequence + " this is the new last server sequence!");

                sequencesToRemove.add(nextSequence);
                isLastServerSequenceUpdated = true;

                if (nextSequence > dialog.lastServerSequence) {
                    dialog.lastServerSequence = nextSequence;
                }

                nextSequence++;
            }

            // Consumed sequences are removed after the loop, not during it, because the loop keeps
            // reading the set.
            if(!sequencesToRemove.isEmpty()) {
                //removing the sequences that we raised the last server sequence with
                waitedSequences.removeAll(sequencesToRemove);
            }


            if (isLastServerSequenceUpdated) {
                LPLog.debug("AmsDialogs", "Running update last server sequence in db command. new last sequence = " + dialog.lastServerSequence);

                // At most one write per reply, carrying whatever lastServerSequence the two steps
                // above reached.
                DataBaseExecutor.execute(new DialogUpdateTask(amsDialogs, dialog, 0));
            }

        }

        // Runs whether or not the dialog was found or its sequence moved.
        amsMessages.pendingRequests.remove((int) this.request.requestId);

        ConversationUtils.showTTR(messaging, this.request.conversationId);

        return true;
    }
}
