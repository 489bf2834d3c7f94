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
        // The value is read back by ordinal, so reordering CloseReason constants changes what a
        // parcelled value means.
        this.closeReason = CloseReason.values()[in.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conversationId);
        // closeReason must be set before parcelling, because the id-only constructor leaves it
        // null.
        dest.writeInt(closeReason.ordinal());
    }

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
