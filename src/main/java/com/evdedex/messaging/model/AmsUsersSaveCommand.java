package com.evdedex.messaging.model;

import android.os.Bundle;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.LocalBroadcast;

/**
 * Stores a fetched profile on the database executor. The mode says where it came from
 * (1 = the consumer's own profile, 2 = a profile fetched by id).
 */
public class AmsUsersSaveCommand implements Runnable {

    private final AmsUsers amsUsers;
    private final MessagingUserProfile profile;
    private final int mode;

    public AmsUsersSaveCommand(AmsUsers amsUsers, MessagingUserProfile profile, int mode) {
        this.amsUsers = amsUsers;
        this.profile = profile;
        this.mode = mode;
    }

    @Override
    public void run() {
        // A consumer's own profile is requested with the brand's account id, kept in encryptedToken.
        boolean consumer = profile.userType == UserProfile.UserType.CONSUMER;
        String brandId = consumer ? profile.encryptedToken : null;
        long row = amsUsers.saveProfile(profile, brandId);
        LPLog.d("AmsUsers", "saved user profile (mode " + mode + ") row " + row);
        if (consumer && brandId != null) {
            Bundle data = new Bundle();
            data.putString("brand_id", brandId);
            data.putString("consumer_id", profile.originatorId);
            LocalBroadcast.sendWithExtras(data, "BROADCAST_CONSUMER_ID_ACTION");
        }
    }
}
