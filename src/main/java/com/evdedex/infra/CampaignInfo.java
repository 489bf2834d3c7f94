package com.evdedex.infra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is a wrapper, containing data users may need in order to query for relevant conversations (e.g. campaign id, engagement id)
 */
public class CampaignInfo implements Parcelable {

    /**
     * Campaign ID
     */
    public final Long campaignId;
    /**
     * Engagement ID
     */
    public final Long engagementId;
    /**
     * These four stay null when the three-argument constructor is used.
     */
    public String sessionId;
    public String visitorId;
    public String contextId;
    /** Connector Id **/
    public String connectorId;
    /**
     * This flag is responsible to know if engagement is enabled or disabled
     */
    public boolean enabled;


    /**
     * Creates the campaign info with the given Campaign and Engagement IDs.
     *
     * @param campaignId: must not be null
     * @param engagementId: must not be null
     * @param contextId:   can be null
     * @param connectorId the connector id
     * @param sessionId the session id
     * @param visitorId the visitor id
     * @throws BadArgumentException if campaignId or engagementId is null
     */
    public CampaignInfo(Long campaignId, Long engagementId, String contextId, String connectorId, String sessionId, String visitorId) throws BadArgumentException {
        if ((campaignId == null) || (engagementId == null)) {
            throw new BadArgumentException();
        }
        this.campaignId = campaignId;
        this.engagementId = engagementId;
        this.contextId = contextId;
        this.connectorId = connectorId;
        this.sessionId = sessionId;
        this.visitorId = visitorId;
    }

    /**
     * This constructor has no null check, so either ID may be null. The other constructor leaves
     * enabled false.
     */
    public CampaignInfo(Long campaignId, Long engagementId, boolean enabled) {
        this.campaignId = campaignId;
        this.engagementId = engagementId;
        this.enabled = enabled;
    }

    public CampaignInfo(Parcel in) {
        // The read order must match writeToParcel exactly: a presence byte and a long for each ID,
        // then the session, visitor, context and connector strings, then enabled as an int.
        if (in.readByte() == 0) {
            campaignId = null;
        } else {
            campaignId = in.readLong();
        }
        if (in.readByte() == 0) {
            engagementId = null;
        } else {
            engagementId = in.readLong();
        }
        sessionId = in.readString();
        visitorId = in.readString();
        contextId = in.readString();
        connectorId = in.readString();
        enabled = in.readInt() == 1;
    }

    public static final Creator<CampaignInfo> CREATOR = new Creator<CampaignInfo>() {
        @Override
        public CampaignInfo createFromParcel(Parcel in) {
            return new CampaignInfo(in);
        }

        @Override
        public CampaignInfo[] newArray(int size) {
            return new CampaignInfo[size];
        }
    };

    @Override
    public String toString() {
        // enabled is not included in this text.
        final StringBuilder sb = new StringBuilder("CampaignInfo{");
        sb.append("mCampaignId=").append(campaignId);
        sb.append(", mEngagementId=").append(engagementId);
        sb.append(", mSessionId=").append(sessionId);
        sb.append(", mVisitorId=").append(visitorId);
        sb.append(", mContextId=").append(contextId);
        sb.append(", mConnectorId=").append(connectorId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte of 0 stands for null. A byte of 1 is followed by the value, so
        // campaignId 42 writes 1 and then 42.
        if (campaignId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(campaignId);
        }
        if (engagementId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(engagementId);
        }
        dest.writeString(sessionId);
        dest.writeString(visitorId);
        dest.writeString(contextId);
        dest.writeString(connectorId);
        dest.writeInt(enabled?1:0);
    }
}
