/*
 * Lists the supported trackers, each with its string code and a display-name string resource;
 * fromValue maps a code back to its constant.
 */
package com.landelin.repositories.move.models

import androidx.annotation.Keep
import com.landelin.repositories.R

@Keep
enum class TrackerId(val value: String, val properNameResource: Int) {
    APPLEHEALTH("APPLEHEALTH", R.string.Tracker_Apple_Health),
    FITBIT("FITBIT201", R.string.Tracker_Fitbit),
    GARMIN("GARMIN10", R.string.Tracker_Garmin),
    MMR("MYRUN101", R.string.Tracker_Strava),
    NOT_FOUND("NOT_FOUND", R.string.User_Goals_Today_No_Task_Available); // fallback when no value matches

    companion object {
        /**
         * Exact, case-sensitive match: "FITBIT201" gives FITBIT, while "FITBIT" or an unknown code
         * gives NOT_FOUND instead of throwing.
         */
        fun fromValue(input: String): TrackerId {
            return when (input) {
                APPLEHEALTH.value -> APPLEHEALTH
                FITBIT.value -> FITBIT
                GARMIN.value -> GARMIN
                MMR.value -> MMR
                else -> NOT_FOUND
            }
        }
    }
}
