/*
 * A user profile that adds an encrypted token and its encryption version, and can be built as a
 * copy of a plain UserProfile.
 */
package com.evdedex.messaging.model;

import android.text.TextUtils;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.utils.EncryptionVersion;

public class MessagingUserProfile extends UserProfile {
    public String encryptedToken;
    public EncryptionVersion encryptionVersion;

    public MessagingUserProfile(String firstName, String lastName, UserProfile.UserType type) {
        super(firstName, lastName, type);
    }

    /**
     * Copies the profile fields across one by one. The avatar goes through setAvatarUrl rather
     * than a direct field assignment.
     */
    public MessagingUserProfile(UserProfile userProfile) {
        super(userProfile.firstName, userProfile.lastName, userProfile.userType);
        nickname = userProfile.nickname;
        setAvatarUrl(userProfile.avatarUrl);
        this.description = userProfile.description;
        this.originatorId = userProfile.originatorId;
        // A null or empty originatorId, or the literal "null" in any letter case, is stored as "",
        // so callers can rely on it being non-null.
        if (TextUtils.isEmpty(this.originatorId) || this.originatorId.equalsIgnoreCase("null")) {
            this.originatorId = "";
        }
        this.email = userProfile.email;
        this.phoneNumber = userProfile.phoneNumber;
        this.customData = userProfile.customData;
    }
}
