/*
 * Wraps a lambda as a success listener and a failure listener. On success the callback gets the
 * task result; on failure it gets false for mode 0 and null for any other mode.
 */
package com.landelin.reusuableui.base

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener

class UpdateTaskListener(private val mode: Int,
private val callback: (result: Any?) -> Unit) :
    OnSuccessListener<Any>, OnFailureListener {

    override fun onSuccess(result: Any?) {
        if (mode == 0) {
            callback(result)
        } else {
            callback(result)
        }
    }

    override fun onFailure(exception: Exception) {
        if (mode == 0) {
            callback(false)
        } else {
            callback(null)
        }
    }
}
