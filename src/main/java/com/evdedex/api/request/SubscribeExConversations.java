/*
 * Builds a conversation subscription in which every filter is optional except the id list and the
 * state list. getBody leaves out a filter when its value is null or out of range, so the service
 * sees only the filters the caller set. Response gives the subscription id that later
 * notifications carry.
 */
package com.evdedex.api.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "cqm.SubscribeExConversations": subscribes to changes of the consumer's conversations in the
 * given states, from a version on.
 */
public class SubscribeExConversations extends ReqBody {

    public final String conversationId;
    public final long sinceVersion;
    public final long lastVersion;
    public final String[] conversationIds;
    public final String agentId;
    public final String[] conversationStates;

    public SubscribeExConversations(String conversationId, long sinceVersion, long lastVersion, String[] conversationIds, String agentId, String[] conversationStates) {
        this.conversationId = conversationId;
        this.sinceVersion = sinceVersion;
        this.lastVersion = lastVersion;
        this.conversationIds = conversationIds;
        this.agentId = agentId;
        this.conversationStates = conversationStates;
    }

    @Override
    protected String getType() {
        return "cqm.SubscribeExConversations";
    }

    @Override
    protected JSONObject getBody() throws JSONException {
        JSONObject body = new JSONObject();
        if (conversationId != null) {
            body.put("conversationId", conversationId);
        }
        // Zero is a real lower bound and is sent as "minLastUpdatedTime". Pass a negative value
        // such as -1 to send no bound.
        if (sinceVersion >= 0) {
            body.put("minLastUpdatedTime", sinceVersion);
        }
        // Unlike sinceVersion, lastVersion is sent only when it is positive, so 0 means none.
        if (lastVersion > 0) {
            body.put("lastVersion", lastVersion);
        }
        JSONArray ids = new JSONArray();
        // Null and empty ids are dropped, so {"c1", "", null} is sent as ["c1"]. Both arrays must
        // be non-null, or the loops throw NullPointerException.
        for (String id : conversationIds) {
            if (id != null && !id.isEmpty()) {
                ids.put(id);
            }
        }
        body.put("conversationIds", ids);
        if (agentId != null) {
            // The single agent id is sent as a one-element "agentIds" array.
            body.put("agentIds", new JSONArray().put(agentId));
        }
        JSONArray states = new JSONArray();
        for (String state : conversationStates) {
            states.put(state);
        }
        body.put("convState", states);
        return body;
    }

    /** Answer: the subscription id notifications will carry. */
    public static class Response {
        public final String subscriptionId;

        public Response(JSONObject json) {
            this.subscriptionId = json.optString("subscriptionId");
        }
    }
}
