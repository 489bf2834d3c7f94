// Stand-in for the feedback SDK's MDResultCallback (com.zalbetia is a renamed feedback SDK, not served
// by any registry): only the members this app calls.
package com.zalbetia.digital.mobilesdk

interface MDResultCallback {
    fun onSuccess()

    fun onError(error: MDExternalError?)
}
