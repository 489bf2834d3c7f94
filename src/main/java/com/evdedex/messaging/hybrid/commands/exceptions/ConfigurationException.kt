/*
 * Declares an open exception subclass of HybridSDKException that takes no message or cause.
 */
package com.evdedex.messaging.hybrid.commands.exceptions

internal open class ConfigurationException : HybridSDKException()
