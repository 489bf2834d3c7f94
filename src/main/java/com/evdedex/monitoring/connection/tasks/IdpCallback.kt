/*
 * Authentication callback that only logs: success logs the consumer and failure logs the error,
 * both at info level, while a consumer switch does nothing.
 */
package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.callbacks.AuthCallBack
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError

class IdpCallback : AuthCallBack {

    override fun onConsumerSwitch(oldConsumer: Consumer, newConsumer: Consumer) {
    }

    override fun onAuthenticationSuccess(consumer: Consumer) {

        LPLog.i("IdpTask", "consumer:$consumer")
    }

    override fun onAuthenticationFailed(error: AuthError) {

        LPLog.i("IdpTask", "error:$error")
    }
}
