// Stand-in for the Adobe Identity extension's entry point (not served by any registry): only the member
// this app calls. The Experience Cloud id is made on this device once per process (no server) and the
// same value is returned on every call.
package com.adobe.marketing.mobile

import java.util.UUID

object Identity {

    /** The Experience Cloud id handed to callers: 38 decimal digits, made from a random UUID. */
    @JvmStatic
    val experienceCloudId: String by lazy {
        val uuid = UUID.randomUUID()
        val digits = (java.math.BigInteger(1, java.nio.ByteBuffer.allocate(16)
            .putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array())).toString()
        digits.padStart(38, '0').takeLast(38)
    }

    @JvmStatic
    fun getExperienceCloudId(callback: AdobeCallback<String>) {
        callback.call(experienceCloudId)
    }
}
