/*
 * Declares an open, internal base exception extending java.lang.Exception, built without a message
 * or cause.
 */
package com.evdedex.messaging.hybrid.commands.exceptions

internal open class HybridSDKException : java.lang.Exception()
