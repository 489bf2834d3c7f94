package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.lp_structured_content.logger.SCLogLevel;
import com.evdedex.lp_structured_content.logger.StructuredContentLog;

public final class StructuredContentLogAdapter implements StructuredContentLog {

    private static final String LOG_TAG = "AmsAgentStructuredContentViewHolder";

    @Override
    public final void a(SCLogLevel sCLogLevel, String str) {
        // cases are SCLogLevel ordinals
        switch (sCLogLevel.ordinal()) {
            case 0:
                ErrorCode errorCode = ErrorCode.ERR_0000015C;
                LPLog.e(LOG_TAG, errorCode, str);
                break;
            case 1:
                LPLog.n(LOG_TAG, str);
                break;
            case 2:
                LPLog.j(LOG_TAG, str);
                break;
            case 4:
                LPLog.m(LOG_TAG, str);
                break;
            default:
                LPLog.b(LOG_TAG, str);
        }
    }
}
