package com.evdedex.infra.callbacks

import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError

/**
 * Told the outcome of one authentication of the consumer: success, failure, or a switch to another
 * consumer.
 */
interface AuthCallBack {
    fun onConsumerSwitch(oldConsumer: Consumer, newConsumer: Consumer)

    fun onAuthenticationSuccess(consumer: Consumer)

    fun onAuthenticationFailed(error: AuthError)
}
