package com.evdedex.infra.network.http.requests;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

class SiteSettingsRequest$1 implements ICallback<String, Exception> {
	public final SiteSettingsRequest siteSettingsRequest;

	public SiteSettingsRequest$1(SiteSettingsRequest siteSettingsRequest) {
		this.siteSettingsRequest = siteSettingsRequest;
	}

	/**
	 * A null or empty site settings string counts as a failure, so the outer callback's onSuccess
	 * only ever gets non-empty text.
	 */
	@Override
	public final void onSuccess(String str) {
		if (TextUtils.isEmpty(str)) {
			LPLog.e("SiteSettingsRequest", ErrorCode.ERR_0000004C, "onSuccess: site settings string is empty");
			this.siteSettingsRequest.callback.onError(new Exception("site settings string is empty"));
			return;
		}
		LPLog.i("SiteSettingsRequest", "siteSettingsRequest - onCompleted " + str);
		this.siteSettingsRequest.callback.onSuccess(str);
	}

	@Override
	public final void onError(Exception exception) {
		// Errors are passed to the outer callback unchanged.
		LPLog.d("SiteSettingsRequest", "Exception: ", exception);
		this.siteSettingsRequest.callback.onError(exception);
	}
}
