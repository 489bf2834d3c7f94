/*
 * Implements the empty progress interface, keeping just the Messaging instance passed to its
 * module-internal constructor.
 */
package com.evdedex.messaging.provider

import com.evdedex.messaging.Messaging

class FileUploadProgressProviderImpl internal constructor(val messaging: Messaging) :
    FileUploadProgressProvider
