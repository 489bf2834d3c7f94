// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (not served by any registry):
// only the members this app calls.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

open class FirebaseRemoteConfigException : FirebaseException {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
