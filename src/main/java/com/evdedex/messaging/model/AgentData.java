/*
 * Carries the assigned agent's names, avatar URL, employee id, conversation id and bot flag as one
 * Parcelable value, so it can be put into an Android Parcel and rebuilt from it. The Parcel
 * constructor and writeToParcel must handle the seven fields in the same order.
 */
package com.evdedex.messaging.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The assigned agent's details as the host app receives them in agent broadcasts. */
public class AgentData implements Parcelable {

    public String firstName;
    public String lastName;
    public String nickName;
    public String avatarURL;
    public String employeeId;
    public String conversationId;
    public boolean isBot;

    public AgentData() {
    }

    /** From a stored profile of the agent of conversation conversationId. */
    public AgentData(MessagingUserProfile profile, String conversationId, boolean isBot) {
        this.firstName = profile.firstName;
        this.lastName = profile.lastName;
        this.nickName = profile.nickname;
        this.avatarURL = profile.avatarUrl;
        // The employee id is the profile's originator id.
        this.employeeId = profile.originatorId;
        this.conversationId = conversationId;
        this.isBot = isBot;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side alone shifts every later value.
     */
    protected AgentData(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        nickName = in.readString();
        avatarURL = in.readString();
        employeeId = in.readString();
        conversationId = in.readString();
        // The flag travels as an int: writeToParcel writes 1 or 0, and any value other than 1
        // reads back as false.
        isBot = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(nickName);
        dest.writeString(avatarURL);
        dest.writeString(employeeId);
        dest.writeString(conversationId);
        dest.writeInt(isBot ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild the object, and arrays of it, from a Parcel.
     */
    public static final Creator<AgentData> CREATOR = new Creator<AgentData>() {
        @Override
        public AgentData createFromParcel(Parcel in) {
            return new AgentData(in);
        }

        @Override
        public AgentData[] newArray(int size) {
            return new AgentData[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out the avatar URL and the conversation id.
        return "AgentData{" + firstName + " " + lastName + ", nick " + nickName + ", employee " + employeeId + ", bot " + isBot + "}";
    }
}
