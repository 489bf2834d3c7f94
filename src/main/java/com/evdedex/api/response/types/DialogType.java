package com.evdedex.api.response.types;

import android.text.TextUtils;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

public enum DialogType {
    /**
     * The main dialog.
     */
    MAIN,

    /**
     * A dialog opened for the purpose of post survey.
     */
    POST_SURVEY,

    /**
     * A dialog opened for the purpose of call agent.
     */
    AGENT,

    /**
     * Other type of dialogType.
     */
    OTHER;


    DialogType() {
    }

    /**
     * Null or empty input gives MAIN. Unknown text is logged and also gives MAIN.
     */
    public static DialogType fromString(final String value) {
        DialogType type = MAIN;
        if (TextUtils.isEmpty(value)) {
            return type;
        }

        try {
            // Exact names are tried first. For example, "post_survey" fails here, is logged, and
            // then matches POST_SURVEY in the loop below.
            type = DialogType.valueOf(value);
        } catch (Exception e) {
            LPLog.errorWithException("DialogType", ErrorCode.ERR_00000060, "Failed to parse DialogType from string: " + value, e);

            // Fall back to a case-insensitive match, or the default MAIN type.
            for (DialogType dialogType : DialogType.values()) {
                if (dialogType.name().equalsIgnoreCase(value)) {
                    type = dialogType;
                }
            }
        }

        return type;
    }
}
