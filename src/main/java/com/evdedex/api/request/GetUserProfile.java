/*
 * Requests one user's profile: the id given to the constructor is the only body field, and the
 * answer is parsed whole into a UserProfile, which supplies defaults for absent fields.
 */
package com.evdedex.api.request;

import com.evdedex.api.response.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/** "userprofile.GetUserProfile": the profile of one user (agent or consumer) by id. */
public class GetUserProfile extends ReqBody {

    public final String userId;

    public GetUserProfile(String userId) {
        this.userId = userId;
    }

    @Override
    protected String getType() {
        return "userprofile.GetUserProfile";
    }

    @Override
    protected JSONObject getBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("userId", userId);
        return body;
    }

    /** "userprofile.GetUserProfileResponse". */
    public static class Response {
        public final UserProfile body;

        public Response(JSONObject json) {
            // UserProfile reads keys such as "fName", "lName" and "userType" from the answer's top
            // level.
            this.body = new UserProfile(json);
        }
    }
}
