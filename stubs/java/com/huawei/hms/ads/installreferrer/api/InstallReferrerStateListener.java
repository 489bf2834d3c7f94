// Stand-in for the listener interface of Huawei's install-referrer library (served by no registry this build uses): the
// callbacks Branch's Huawei referrer store implements. Branch uses that store only when Huawei's client class is
// present, which it is not here; the JVM's verifier still loads the interface with Branch's referrer classes (Android
// defers that until the code runs), so without it every Branch session start failed on this host.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    /** The referrer service connected (or failed to) with this response code. */
    void onInstallReferrerSetupFinished(int responseCode);

    /** The referrer service went away. */
    void onInstallReferrerServiceDisconnected();
}
