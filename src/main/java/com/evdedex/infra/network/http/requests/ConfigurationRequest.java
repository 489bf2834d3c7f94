/*
 * Fetches the brand's Android SDK configuration through BaseSettingsRequest, which builds the URL
 * and sends the GET. This class supplies the URL, trace type and log tag, plus a response callback
 * that rejects empty answers before passing the text on to callback.
 */
package com.evdedex.infra.network.http.requests;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.otel.LPTraceType;

import java.util.List;

/**
 * Reads the brand's SDK configuration from the configuration service of [domain]. The callback gets the
 * response text.
 */
public class ConfigurationRequest extends BaseSettingsRequest {

    /**
     * BaseSettingsRequest.execute fills this, putting the domain into the first %s and the brand
     * id into the second.
     */
    private static final String URL = "https://%s/api/account/%s/configuration/sdk/android?v=1.0";

    public ConfigurationRequest(String domain, String brandId, List<String> certificatePinningKeys, ICallback<String, Exception> callback) {
        super(URL, LPTraceType.LPCDN_SETTINGS_REQ, "ConfigurationRequest", domain, brandId, certificatePinningKeys, callback);
    }

    @Override
    protected ICallback<String, Exception> responseCallback() {
        return new ICallback<String, Exception>() {

            @Override
            public final void onSuccess(String str) {
                // An empty or null body counts as a failure: it is logged with its error code and
                // reaches callback through onError, never through onSuccess.
                if (TextUtils.isEmpty(str)) {
                    LPLog.e("ConfigurationRequest", ErrorCode.ERR_0000004E, "onSuccess: configuration string is empty");
                    callback.onError(new Exception("Configuration string is empty"));
                    return;
                }
                LPLog.i("ConfigurationRequest", "configurationRequest - onCompleted " + str);
                callback.onSuccess(str);
            }

            @Override
            public final void onError(Exception exception) {
                LPLog.d("ConfigurationRequest", "Exception: ", exception);
                callback.onError(exception);
            }
        };
    }
}
