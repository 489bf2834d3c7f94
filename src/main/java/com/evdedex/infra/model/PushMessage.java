package com.evdedex.infra.model;

/** A push notification of the messaging service: its text, and the event payload (JSON) it carries. */
public class PushMessage {

    public final String brandId;
    public final String campaignId;
    public final String message;
    public final String payload;
    public final String transactionId;

    public PushMessage(String brandId, String campaignId, String message, String payload, String transactionId) {
        this.brandId = brandId;
        this.campaignId = campaignId;
        this.message = message;
        this.payload = payload;
        this.transactionId = transactionId;
    }
}
