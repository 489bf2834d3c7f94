/*
 * Connector lookup callback that logs the returned string and checks whether it parses as a JSON
 * array.
 */
package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import org.json.JSONArray

/**
 * Get connector callback.
 */
class ACCDNConnectorsCallback : ICallback<String?, Exception> {

    companion object {
        private const val TAG = "ACCDNConnectorsTask"
    }

    override fun onSuccess(result: String?) {
        LPLog.i(
            TAG,"Successfully got connector information: $result"
        )
        if (result.isNullOrEmpty())return
        // Null or empty results stop before parsing; a result that is not a JSON array is only
        // logged, not rethrown.
        try {
            JSONArray(result)
        } catch (e: java.lang.Exception) {
            LPLog.i(TAG, "Failed to parse connector information: ${e.message}")
        }
    }

    override fun onError(exception: Exception) {

    }
}
