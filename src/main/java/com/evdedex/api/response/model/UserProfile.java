/*
 * Holds a user's profile, built either from names and a type or from a service answer. The JSON
 * constructor fills the names and type through the first constructor, then reads the other fields
 * with defaults. getFullName joins the names and falls back to the nickname.
 */
package com.evdedex.api.response.model;

import org.json.JSONObject;

/** A user's profile (agent or consumer), as "userprofile.GetUserProfileResponse" carries it. */
public class UserProfile {

    public enum UserType {
        CONSUMER, AGENT, BRAND, SYSTEM, CONTROLLER;

        /** Case-insensitive; CONSUMER when the text names no type. */
        public static UserType fromString(String text) {
            if (text != null) {
                for (UserType type : values()) {
                    if (type.name().equalsIgnoreCase(text)) {
                        return type;
                    }
                }
            }
            return CONSUMER;
        }
    }

    public String firstName;
    public String lastName;
    public String nickname;
    public String avatarUrl;
    public String description;
    public String originatorId;
    public String email;
    public String phoneNumber;
    public String customData;
    public UserType userType;

    public UserProfile(String firstName, String lastName, UserType userType) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.userType = userType;
    }

    public UserProfile(JSONObject json) {
        // A missing "userType" passes null to fromString, which gives CONSUMER. Missing names
        // become empty strings.
        this(json.optString("fName"), json.optString("lName"), UserType.fromString(json.optString("userType", null)));
        nickname = json.optString("nickname");
        avatarUrl = json.optString("avatarUrl");
        description = json.optString("description");
        // "userId" is preferred, and "originatorId" is read only when it is absent. getProfileId
        // returns this value.
        originatorId = json.optString("userId", json.optString("originatorId"));
        email = json.optString("email");
        phoneNumber = json.optString("phone");
        JSONObject privateData = json.optJSONObject("privateData");
        // When "privateData" is an object, its JSON text becomes customData in place of any
        // "customData" string.
        customData = privateData == null ? json.optString("customData") : privateData.toString();
    }

    /** The id the profile is stored under. */
    public String getProfileId() {
        return originatorId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /** First and last name, the nickname when both are empty. */
    public String getFullName() {
        // Null names count as empty and the join is trimmed, so first name "X" with a null last
        // name gives "X", and two empty names give "".
        String name = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        // When both names are empty the nickname is returned, even if it is itself empty. A null
        // nickname leaves "".
        return name.isEmpty() && nickname != null ? nickname : name;
    }
}
