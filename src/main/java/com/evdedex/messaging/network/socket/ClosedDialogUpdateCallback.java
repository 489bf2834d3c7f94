/*
 * Runs as the result of a conversation query against the local store. On a result, each received
 * dialog whose stored instance is missing or not CLOSE is written to the database as a closed
 * dialog. For each such dialog it copies ttr and close-reason values from a stored dialog and
 * stamps the consumer id. It then runs the update synchronously, applies the conversation's close
 * reason, passes any matching conversation in FetchConversationManager's static in-process map to
 * processConversation, and refreshes the dialog details through the handler. After the loop, the
 * conversation's user is refreshed as an agent profile; a null result goes only to the handler's
 * missing-conversation path.
 */
package com.evdedex.messaging.network.socket;

import com.evdedex.infra.log.LPLog;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.Dialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Updates the received dialogs of a conversation once the conversation query returns,
 * then updates the agent's user profile.
 */
public final class ClosedDialogUpdateCallback implements DataBaseCommand.QueryCallback {

    /**
     * All fields are set once by the constructor and only read in onResult; dialogsById is looked
     * up both by a dialog's dialogId and by its targetId below.
     */
    public final ConversationData conversationData;
    public final ArrayList dialogs;
    public final HashMap dialogsById;
    public final String consumerId;
    public final boolean forceUpdate;
    public final ExConversationChangeNotificationResponseHandler handler;

    public ClosedDialogUpdateCallback(ExConversationChangeNotificationResponseHandler exConversationChangeNotificationResponseHandler, ArrayList dialogs,
                                      HashMap dialogsById, String consumerId, ConversationData conversationData, boolean forceUpdate) {
        this.handler = exConversationChangeNotificationResponseHandler;
        this.dialogs = dialogs;
        this.dialogsById = dialogsById;
        this.consumerId = consumerId;
        this.conversationData = conversationData;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void onResult(Object data) {
        // On a null result only handleMissingConversation runs; no dialog is written and no user
        // profile is refreshed.
        if (data == null) {
            handler.handleMissingConversation();
            return;
        }

        String dialogId;

        for (Object d : dialogs) {
            Dialog dialog = (Dialog) d;

            // Only dialogs not already CLOSE here (their stored instance) go through the update
            // below; the received ones of a closed conversation carry CLOSE themselves.
            Dialog stored = (Dialog) dialogsById.get(dialog.dialogId);
            if (stored == null || stored.state != DialogState.CLOSE) {
                dialogId = dialog.targetId;
                // Take the ttr and close reason from the stored instance of this dialog
                Dialog currentdialog = (Dialog) dialogsById.get(dialogId);
                // This lookup is keyed by the received dialog's targetId; the identity check skips
                // copying when the map returns the received object itself, and a failed lookup
                // leaves the received values in place.
                if (currentdialog != null && currentdialog != dialog) {
                    dialog.ttrType = currentdialog.ttrType;
                    dialog.closeReason = currentdialog.closeReason;
                }

                // Set consumer ID & Update the dialog on the DB
                dialog.consumerId = consumerId;

                DataBaseCommand command = handler.messaging.amsDialogs.updateClosedDialog(conversationData, dialog, forceUpdate);
                // Runs on the calling thread, so the row is written before applyCloseReason and
                // the dialog updater below work with this dialog.
                command.executeSynchronously();
                LPLog.d("ExConversationChangeNotificationResponseHandler",
                        new StringBuilder("Updated closed dialog: ").append(dialog.targetId).toString());

                handler.applyCloseReason(dialog, conversationData.closeReason);

                // if there is a cached conversation remove it
                FetchConversationManager fetchConversationManger = new FetchConversationManager(handler.messaging);
                String dialogId1 = dialog.dialogId;
                Conversation conversation;
                if (dialogId1 != null) {
                    HashMap<String, Conversation> mConversationInProvess = FetchConversationManager.conversationsInProcess;
                    if (mConversationInProvess != null) {
                        conversation = mConversationInProvess.get(dialogId1);
                        if (conversation != null) {
                            // The entry is taken out of the static map before processConversation
                            // runs, so the map no longer holds it during that call.
                            mConversationInProvess.remove(dialogId1);
                            fetchConversationManger.processConversation(conversation);
                        }
                    }
                }
                // Update the dialog details
                handler.dialogUpdater.update(conversationData.targetId, dialog, consumerId, conversationData.ownerId, true, null);
            }
        }

        // Update the user profiles
        String userId = this.conversationData.getUserId();
        // Runs once per non-null result, after the loop, even when every dialog was skipped; the
        // single user id is wrapped in a one-element array.
        handler.conversationUtils.updateUserProfiles(conversationData.accountId, new String[]{userId}, UserProfile.UserType.AGENT, conversationData.conversationId, true, false);
    }
}
