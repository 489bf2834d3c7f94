/*
 * Socket request for a user profile, sent to the socket URL the accounts controller returns for a
 * brand. The one-argument constructor targets the active brand with a CONSUMER type and empty
 * profile key and owner id. The second constructor takes the brand, type and owner id and uses the
 * user id as the profile key. getData sends only the profile key, and the response handler reads
 * the type, user id and owner id back from this request.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.GetUserProfile;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;

public class GetUserProfileRequest extends BaseAMSSocketRequest<GetUserProfile.Response, GetUserProfileRequest> {

    public final String userId;
    public final UserProfile.UserType userType;
    public final String profileKey;
    public final String ownerId;
    public final Messaging messaging;

    public GetUserProfileRequest(Messaging messaging, String userId) {
        // The URL is resolved here, so the brand active at construction time is the one used.
        super(messaging.accountsController.getSocketUrl(messaging.activeBrandId));
        this.messaging = messaging;
        this.userId = userId;
        this.userType = UserProfile.UserType.CONSUMER;
        this.profileKey = "";
        this.ownerId = "";
    }

    /** A profile of another user (the agent userId of dialog ownerId). */
    public GetUserProfileRequest(Messaging messaging, String brandId, String userId, UserProfile.UserType userType, String ownerId) {
        super(messaging.accountsController.getSocketUrl(brandId));
        this.messaging = messaging;
        this.userId = userId;
        this.userType = userType;
        this.profileKey = userId;
        this.ownerId = ownerId;
    }

    @Override
    public final String getRequestName() {
        return "GetUserProfile";
    }

    @Override
    public final String getData() {
        // Only profileKey goes into the body, so the userId given to the one-argument constructor
        // is not sent.
        GetUserProfile getUserProfile = new GetUserProfile(this.profileKey);
        return getUserProfile.toJsonString(this.requestId);
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        return new GetUserProfileResponseHandler(this);
    }
}
