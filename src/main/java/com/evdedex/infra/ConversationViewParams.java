package com.evdedex.infra;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdedex.infra.model.LPWelcomeMessage;

/**
 * from here data will be shared between App to the sdk.
 */
public class ConversationViewParams implements Parcelable {
    /**
     * This is the main flag which indicates if we should show history to the end user.
     */
    public boolean showHistory;

    /**
     * This is the object holding what conversation states the user would like to display.
     */
    public LPConversationsHistoryStateToDisplay historyStateToDisplay;
    public LPConversationHistoryMaxDaysDateType maxDaysDateType;

    /**
     * This is the maximum days back we should show history to the end user in case the end user would like to show history to the consumer.
     */
    public int maxDays;

    /**
     * This is the campaign info needed for defining campaign.
     */
    public CampaignInfo campaignInfo;

    /**
     * This is the welcome message needed for the conversation screen.
     */
    public LPWelcomeMessage welcomeMessage;

    /**
     * campaignInfo stays null here. writeParcelable accepts null and readParcelable returns it as
     * null.
     */
    public ConversationViewParams() {
        showHistory = false;
        historyStateToDisplay = LPConversationsHistoryStateToDisplay.ALL;
        maxDaysDateType = LPConversationHistoryMaxDaysDateType.startConversationDate;
        maxDays = -1;
        welcomeMessage = new LPWelcomeMessage((String) null);
    }

    /**
     * The read order must mirror writeToParcel: the showHistory byte, campaignInfo, maxDays, the
     * two enum ordinals, then welcomeMessage. Both enums are restored by ordinal, so reordering
     * their constants changes parcelled values.
     */
    public ConversationViewParams(Parcel in) {
        showHistory = in.readByte() != 0;
        campaignInfo = in.readParcelable(CampaignInfo.class.getClassLoader());
        maxDays = in.readInt();
        maxDaysDateType = LPConversationHistoryMaxDaysDateType.values()[in.readInt()];
        historyStateToDisplay = LPConversationsHistoryStateToDisplay.values()[in.readInt()];
        welcomeMessage = in.readParcelable(ConversationViewParams.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (showHistory ? 1 : 0));
        dest.writeParcelable(campaignInfo, flags);
        dest.writeInt(maxDays);
        // maxDaysDateType and historyStateToDisplay must be non-null here and in toString, since
        // both call methods on them.
        dest.writeInt(maxDaysDateType.ordinal());
        dest.writeInt(historyStateToDisplay.ordinal());
        dest.writeParcelable(welcomeMessage, flags);
    }

    public static final Creator<ConversationViewParams> CREATOR = new Creator<ConversationViewParams>() {
        @Override
        public ConversationViewParams createFromParcel(Parcel in) {
            return new ConversationViewParams(in);
        }

        @Override
        public ConversationViewParams[] newArray(int size) {
            return new ConversationViewParams[size];
        }
    };

    @Override
    public String toString() {
        return "State To Display = " + historyStateToDisplay.name() +
                ", Max Days = " + maxDays +
                ", Max Days Type = " + maxDaysDateType.name();
    }
}
