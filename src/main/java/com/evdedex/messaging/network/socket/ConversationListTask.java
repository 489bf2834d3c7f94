/*
 * Runnable that dispatches one of three deferred actions, chosen by kind, and each action casts
 * target, payload and extra to different types. Kind 0 is the INCA error path: the exception is
 * logged and the handler gets the conversations from extra with null in place of an INCA list.
 * Kind 1 converts INCA details into ConversationData, records the combined count and passes both
 * lists on. Any other kind treats target as the handler itself and applies a dialog update.
 */
package com.evdedex.messaging.network.socket;

import com.evdedex.api.response.model.ConversationINCADetails;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ConversationListTask implements Runnable {

    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int kind;

    /**
     * The three Object arguments must match the types the chosen kind casts them to in run, or run
     * throws ClassCastException.
     */
    public ConversationListTask(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                ExConversationChangeNotificationResponseHandler.IncaCallback callback = (ExConversationChangeNotificationResponseHandler.IncaCallback) target;
                Exception exception = (Exception) payload;
                List conversations = (List) extra;
                LPLog.error("IncaGetConversationsListRequest::ICallback",
                        "Error while trying to receive conversation list from INCA. error: ", exception);
                // The conversations from extra are still delivered even though the INCA request
                // failed.
                callback.handler.handleConversations(conversations, null);
                break;
            }
            case 1: {
                ExConversationChangeNotificationResponseHandler.IncaCallback callback = (ExConversationChangeNotificationResponseHandler.IncaCallback) target;
                ArrayList incaDetailsList = (ArrayList) payload;
                List conversations = (List) extra;
                ArrayList incaConversations = new ArrayList<>(incaDetailsList.size());
                ExConversationChangeNotificationResponseHandler handler = callback.handler;
                Iterator iterator = incaDetailsList.iterator();
                while (iterator.hasNext()) {
                    ConversationINCADetails details = (ConversationINCADetails) iterator.next();
                    LPLog.debug("IncaGetConversationsListRequest::ICallback",
                            details.conversationId + " startTs: " + new Date(details.startTimestamp) + " ,  endTs: " + new Date(details.endTimestamp));
                    // Each detail becomes a ConversationData tagged with the handler's brandId, in
                    // the order the details arrived.
                    incaConversations.add(new ConversationData(details, handler.brandId));
                }
                LPLog.debug("IncaGetConversationsListRequest::ICallback", "incaConversations: " + incaConversations);
                int size = conversations.size();
                // Set before handleConversations runs; for example, 3 conversations in extra and 2
                // INCA details give a count of 5.
                handler.conversationCount = incaConversations.size() + size;
                handler.handleConversations(conversations, incaConversations);
                break;
            }
            default:
                ((ExConversationChangeNotificationResponseHandler) target).handleDialogUpdate((ConversationData) payload, (Dialog) extra);
                break;
        }
    }
}
