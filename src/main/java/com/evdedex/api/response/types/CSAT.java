package com.evdedex.api.response.types;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Contains the general CSAT information.
 */
public class CSAT {

    /**
     * CSAT rate, -1 when not set
     */
    public int rate = -1;

    /**
     * CSAT resolution confirmation
     */
    public String resolutionConfirmation;

    /**
     * Defines if a CSAT should be shown by the SDK or not.
     */
    public CSAT_SHOW_STATUS showStatus = CSAT_SHOW_STATUS.NO_VALUE;

    /**
     * Stays null when the JSON has no "csat" object.
     */
    public CsatStatus status;

    /**
     * Enum for CSAT show/hide status.
     */
    public enum CSAT_SHOW_STATUS {
        NO_VALUE(-1), // NO_VALUE (-1): only initial default value
        NOT_SHOWN(0),
        SHOWN(1),
        NO_NEED_TO_SHOW(2);

        public final int value;

        CSAT_SHOW_STATUS(int value) {
            this.value = value;
        }

        /**
         * @param val the numeric value of the status
         * @return enum or NO_VALUE (-1) in case of bad argument
         */
        public static CSAT_SHOW_STATUS fromValue(int val) {

            for (CSAT_SHOW_STATUS e : values()) {
                if (e.value == val) {
                    return e;
                }
            }
            return NO_VALUE;
        }
    }

    /**
     * Create a new CSAT object, and build it based on the given JSONObject "csat" object.
     *
     * @param jo The JSONObject which contains the CSAT data from the messaging server.
     */
    public CSAT(JSONObject jo) {

        JSONObject csatObject = jo.optJSONObject("csat");
        // Without a "csat" object, rate stays -1 and the other fields stay null, which leads to
        // NOT_SHOWN below.
        if (csatObject != null && !jo.isNull("csat")) {

            rate = !csatObject.isNull("csatRate") ? csatObject.optInt("csatRate", -1) : -1;
            resolutionConfirmation = csatObject.isNull("csatResolutionConfirmation") ? null : csatObject.optString("csatResolutionConfirmation", null);
            String statusStr = !csatObject.isNull("status") ? csatObject.optString("status", null) : null;
            // valueOf is case-sensitive and throws for a non-empty status that matches no constant
            // name.
            status = TextUtils.isEmpty(statusStr) ? CsatStatus.EMPTY : CsatStatus.valueOf(statusStr);
        }

        // A rate of 0 or -1 does not count. This constructor only ever sets SHOWN or NOT_SHOWN.
        if (rate > 0 || status == CsatStatus.SKIPPED || resolutionConfirmation != null) {
            showStatus = CSAT_SHOW_STATUS.SHOWN;
        } else {
            showStatus = CSAT_SHOW_STATUS.NOT_SHOWN;
        }
    }

}
