/*
 * Passes structured content log messages to the app logger under one tag, choosing the logger
 * level from the SCLogLevel ordinal.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.lp_structured_content.logger.SCLogLevel;
import com.evdedex.lp_structured_content.logger.StructuredContentLog;

public final class StructuredContentLogAdapter implements StructuredContentLog {

    private static final String LOG_TAG = "AmsAgentStructuredContentViewHolder";

    @Override
    public final void log(SCLogLevel sCLogLevel, String str) {
        // cases are SCLogLevel ordinals
        switch (sCLogLevel.ordinal()) {
            case 0:
                ErrorCode errorCode = ErrorCode.ERR_0000015C;
                LPLog.error(LOG_TAG, errorCode, str);
                break;
            case 1:
                LPLog.warn(LOG_TAG, str);
                break;
            case 2:
                LPLog.info(LOG_TAG, str);
                break;
            case 4:
                LPLog.v(LOG_TAG, str);
                break;
            default:
                LPLog.debug(LOG_TAG, str);
        }
    }
}
