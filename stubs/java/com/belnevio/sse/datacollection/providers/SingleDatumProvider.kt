// Stand-in for the device-risk SDK's SingleDatumProvider (not served by any registry): only the
// members this app calls.
package com.belnevio.sse.datacollection.providers

/**
 * Produces the one datum named by identifier.
 */
abstract class SingleDatumProvider<T>(val identifier: DataIdentifier<T>) {

    abstract suspend fun provide(): T

    /**
     * The datum, or null when providing it threw.
     */
    suspend fun provideOrNull(): T? = runCatching { provide() }.getOrNull()
}
