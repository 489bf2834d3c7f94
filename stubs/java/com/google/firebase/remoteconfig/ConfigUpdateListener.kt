// Stand-in for Firebase Remote Config's ConfigUpdateListener (not served by any registry): only the
// members this app calls.
package com.google.firebase.remoteconfig

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}
