package com.evdedex.infra.network.http.requests;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

class ConfigurationRequest$1 implements ICallback<String, Exception> {
	public final ConfigurationRequest configurationRequest;

	public ConfigurationRequest$1(ConfigurationRequest configurationRequest) {
		this.configurationRequest = configurationRequest;
	}

	/**
	 * A null or empty configuration string counts as a failure, so the outer callback's onSuccess
	 * only ever gets non-empty text.
	 */
	@Override
	public final void onSuccess(String str) {
		if (TextUtils.isEmpty(str)) {
			LPLog.e("ConfigurationRequest", ErrorCode.ERR_0000004E, "onSuccess: configuration string is empty");
			this.configurationRequest.callback.onError(new Exception("Configuration string is empty"));
			return;
		}
		LPLog.i("ConfigurationRequest", "configurationRequest - onCompleted " + str);
		this.configurationRequest.callback.onSuccess(str);
	}

	@Override
	public final void onError(Exception exception) {
		// Errors are passed to the outer callback unchanged.
		LPLog.d("ConfigurationRequest", "Exception: ", exception);
		this.configurationRequest.callback.onError(exception);
	}
}
