/*
 * Carries a conversation id and an optional close reason between Android components as a
 * Parcelable. The Parcel constructor must read exactly what writeToParcel writes, in the same
 * order: the id string first, then one int for the close reason.
 */
package com.evdedex.api.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdedex.api.response.types.CloseReason;

public class LPConversationData implements Parcelable {
    public final String conversationId;
    public CloseReason closeReason;

    public LPConversationData(String conversationID) {
        this.conversationId = conversationID;
    }

    public LPConversationData(Parcel in) {
        this.conversationId = in.readString();
        int ordinal = in.readInt();
        // -1 decodes to null; any other value indexes CloseReason.values(), so reordering the
        // CloseReason constants changes what an already parceled ordinal decodes to.
        this.closeReason = ordinal == -1 ? null : CloseReason.values()[ordinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conversationId);
        // The id-only constructor leaves closeReason null, which is written as -1.
        dest.writeInt(closeReason == null ? -1 : closeReason.ordinal());
    }

    /**
     * Android finds this static CREATOR field to rebuild instances through the Parcel constructor.
     */
    public static final Creator<LPConversationData> CREATOR = new Creator<LPConversationData>() {
        @Override
        public LPConversationData createFromParcel(Parcel in) {
            return new LPConversationData(in);
        }

        @Override
        public LPConversationData[] newArray(int size) {
            return new LPConversationData[size];
        }
    };
}
