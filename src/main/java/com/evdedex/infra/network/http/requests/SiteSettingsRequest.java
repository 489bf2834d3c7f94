/*
 * Fetches the brand's account-properties site settings through BaseSettingsRequest, which builds
 * the URL and sends the GET. This class supplies the URL, trace type and log tag, plus a response
 * callback that rejects empty answers before passing the text on to callback.
 */
package com.evdedex.infra.network.http.requests;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.otel.LPTraceType;

import java.util.List;

/**
 * Reads the brand's site settings (account properties) from the account configuration service of [domain]. The callback gets the
 * response text.
 */
public class SiteSettingsRequest extends BaseSettingsRequest {

    /**
     * BaseSettingsRequest.execute fills this, putting the domain into the first %s and the brand
     * id into the second.
     */
    private static final String URL = "https://%s/api/account/%s/configuration/setting/accountproperties?v=3.0";

    public SiteSettingsRequest(String domain, String brandId, List<String> certificatePinningKeys, ICallback<String, Exception> callback) {
        super(URL, LPTraceType.ACCDN_SETTINGS_REQ, "SiteSettingsRequest", domain, brandId, certificatePinningKeys, callback);
    }

    @Override
    protected ICallback<String, Exception> responseCallback() {
        return new ICallback<String, Exception>() {

            @Override
            public final void onSuccess(String str) {
                // An empty or null body counts as a failure: it is logged with its error code and
                // reaches callback through onError, never through onSuccess.
                if (TextUtils.isEmpty(str)) {
                    LPLog.e("SiteSettingsRequest", ErrorCode.ERR_0000004C, "onSuccess: site settings string is empty");
                    callback.onError(new Exception("site settings string is empty"));
                    return;
                }
                LPLog.i("SiteSettingsRequest", "siteSettingsRequest - onCompleted " + str);
                callback.onSuccess(str);
            }

            @Override
            public final void onError(Exception exception) {
                LPLog.d("SiteSettingsRequest", "Exception: ", exception);
                callback.onError(exception);
            }
        };
    }
}
