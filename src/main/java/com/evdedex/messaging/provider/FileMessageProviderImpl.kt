/*
 * Implements the empty provider interface and only holds the Messaging instance given to its
 * module-internal constructor.
 */
package com.evdedex.messaging.provider

import com.evdedex.messaging.Messaging

class FileMessageProviderImpl internal constructor(val messaging: Messaging) :
    FileMessageProvider
