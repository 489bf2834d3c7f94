/*
 * Reads a notification's "changes" array into ContentEventNotification objects, kept in array
 * order. A missing array or a non-object entry makes the constructor throw JSONException, unlike
 * the lenient opt reads elsewhere.
 */
package com.evdedex.api.response.events;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** "ms.MessagingEventNotification": the changes pushed for a dialog the consumer subscribed to. */
public class MessagingEventNotification {

    public final ArrayList<ContentEventNotification> changes = new ArrayList<>();

    public MessagingEventNotification(JSONObject body) throws JSONException {
        JSONArray array = body.getJSONArray("changes");
        for (int i = 0; i < array.length(); i++) {
            changes.add(new ContentEventNotification(array.getJSONObject(i)));
        }
    }
}
