/*
 * Adobe callback that takes a destination URL string and passes it to the SplashActivity given at
 * construction. The activity's link handler is called first, with the activity, its current intent
 * and the URL. BuildersKt.c then receives the activity's lifecycle scope, Dispatchers.b and a new
 * SplashActivity$onStart$1$1$1 built from the same activity and URL.
 */
package com.landelin.golfgalaxy;

import androidx.lifecycle.LifecycleOwnerKt;

import com.adobe.marketing.mobile.AdobeCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class SplashCallback implements AdobeCallback <java.lang.String> {

    public final SplashActivity activity;

    public SplashCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // com.adobe.marketing.mobile.AdobeCallback
    public final void call(java.lang.String str) {
        String destinationURL = str;
        SplashActivity splashActivity = this.activity;
        splashActivity.getLinkHandler().handleLink(splashActivity, splashActivity.getIntent(), destinationURL);
        BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(splashActivity), Dispatchers.b, null, new SplashActivity$onStart$1$1$1(splashActivity, destinationURL, null), 2);
    }
}
