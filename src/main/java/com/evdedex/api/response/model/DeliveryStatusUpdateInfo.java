package com.evdedex.api.response.model;

import org.json.JSONArray;

/** Extra information sent with an ACTION delivery status: what the consumer did (e.g. which quick reply). */
public class DeliveryStatusUpdateInfo {

    public final JSONArray metadata;

    public DeliveryStatusUpdateInfo(JSONArray metadata) {
        this.metadata = metadata;
    }
}
