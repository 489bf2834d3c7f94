/*
 * Handles the dialog loaded from the database after a user profile arrives. When that dialog is
 * open and its assigned agent matches the profile key, it reports the profile as agent details,
 * along with whether the dialog is a bot. In every case it then tells the conversations model that
 * the owner conversation's profile was received.
 */
package com.evdedex.messaging.network.socket.requests;

import android.text.TextUtils;

import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.MessagingUserProfile;

public final class UserProfileDialogCallback
        implements DataBaseCommand.QueryCallback {
    public final MessagingUserProfile profile;
    public final GetUserProfileResponseHandler parentCallback;

    public UserProfileDialogCallback(final GetUserProfileResponseHandler parentCallback, final MessagingUserProfile profile) {
        this.parentCallback = parentCallback;
        this.profile = profile;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object result) {
        // The query must yield a non-null Dialog, because the checks below read its fields
        // directly.
        final Dialog dialog = (Dialog) result;
        GetUserProfileResponseHandler parentCallback = this.parentCallback;
        // TextUtils.equals treats two nulls as equal, so a dialog with no assigned agent matches a
        // request whose profile key is also null.
        if (TextUtils.equals(dialog.assignedAgentId, parentCallback.request.profileKey) && dialog.state == DialogState.OPEN) {
            LPLog.debug("GetUserProfile", "onResult: Calling agent details callback");
            boolean isBot = dialog.isBot();
            parentCallback.request.messaging.notifyAgentDetails(this.profile, isBot);
        }

        LPLog.debug("GetUserProfile", "got user details (" + LPLog.mask(parentCallback.request.profileKey) + ") related to conversation: " + parentCallback.request.ownerId);
        // This runs whether or not the agent check above matched.
        parentCallback.request.messaging.conversations.onUserProfileReceived(parentCallback.request.ownerId);
    }
}
