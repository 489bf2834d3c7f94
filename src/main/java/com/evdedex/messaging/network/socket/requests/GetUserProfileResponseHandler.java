/*
 * Handles a GetUserProfileResponse for a GetUserProfileRequest. The parsed profile is stamped with
 * the request's user type, wrapped in a MessagingUserProfile carrying the request's user id, put
 * in the message profile cache and saved through a database command. For agent profiles, it then
 * loads the dialog for the request's owner id and hands the result, with the profile, to
 * UserProfileDialogCallback.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.GetUserProfile;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.AmsUsersSaveCommand;
import com.evdedex.messaging.model.MessagingUserProfile;

import org.json.JSONException;
import org.json.JSONObject;

class GetUserProfileResponseHandler extends BaseResponseHandler {

    public final GetUserProfileRequest request;

    public GetUserProfileResponseHandler(GetUserProfileRequest request) {
        this.request = request;
    }

    @Override
    public final String getResponseType() {
        return "userprofile.GetUserProfileResponse";
    }

    @Override
    public final Object parse(JSONObject body) throws JSONException {
        return new GetUserProfile.Response(body);
    }

    @Override
    public final boolean handle(Object holder) {
        GetUserProfile.Response resp = (GetUserProfile.Response) holder;
        // The type comes from the request rather than the reply, and is set before wrapping so the
        // MessagingUserProfile carries it.
        resp.body.userType = this.request.userType;

        MessagingUserProfile messagingUserProfile = new MessagingUserProfile(resp.body);
        messagingUserProfile.encryptedToken = this.request.userId;

        // save to storage
        this.request.messaging.amsMessages.getProfileCache().put(messagingUserProfile);
        AmsUsers amsUsers = this.request.messaging.amsUsers;
        // The cache is filled directly on this thread; the database save is handed to
        // DataBaseExecutor.
        DataBaseExecutor.execute(new AmsUsersSaveCommand(amsUsers, messagingUserProfile, 2));

        if (this.request.userType == UserProfile.UserType.AGENT) {
            // fetch the dialog of this owner
            DataBaseCommand getDialog = this.request.messaging.amsDialogs.loadDialogCommand(this.request.ownerId);
            getDialog.callback = new UserProfileDialogCallback(this, messagingUserProfile);
            getDialog.execute();
        }
        return true;
    }

}
