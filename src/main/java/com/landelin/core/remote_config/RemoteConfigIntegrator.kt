/*
 * Declares how to switch on debug fetching and read a config value as an object of a given class.
 */
package com.landelin.core.remote_config

import kotlin.reflect.KClass

interface RemoteConfigIntegrator {
    fun enableDebug()
    fun getConfigObject(id: String, clazz : KClass<*>): Any?
}
