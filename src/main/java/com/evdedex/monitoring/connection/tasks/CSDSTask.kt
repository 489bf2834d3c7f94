/*
 * Chain step that fetches CSDS domains for a brand and, on success, saves them to the params cache
 * before starting the next task. The request runs asynchronously, so execute returns before either
 * outcome is known. Failures and empty results never reach the next task; instead, they are
 * reported to the engagement callback through MonitoringFactory.queue.
 */
package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.requests.CSDSRequest
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback

class CSDSTask(
    val brandId: String,
    val domain: String,
    val paramsCache: MonitoringParamsCache,
    val callback: EngagementCallback,
    val nextTask: MonitoringTaskHandler
) : MonitoringTaskHandler {

    companion object {
        private const val TAG = "CSDSTask"
    }

    /**
     * CSDS task runner!
     * Fetches the CSDS domains, stores them in the params cache and runs the next task.
     */
    override fun execute(args: Map<String, Any?>) {
        LPLog.i(TAG, "executeNextTask: Starting $TAG")
        val requestCallback = object : ICallback<HashMap<String, String>, Exception> {
            override fun onSuccess(result: HashMap<String, String>?) {
                // Null and empty maps take the same error path, so the cache is only written when
                // the map has at least one entry.
                if (!result.isNullOrEmpty()) {
                    LPLog.i(TAG, result.toString())
                    paramsCache.saveCsdsUrls(result)
                    LPLog.d(TAG,"Calling the next request...")
                    // Called with no arguments, so the next task gets the default empty map and no
                    // values from this step.
                    nextTask.execute()
                } else {
                    LPLog.e(
                        TAG,
                        ErrorCode.ERR_0000000D,
                        "execute: Received empty CSDS domain map"
                    )
                    MonitoringFactory.queue {
                        callback.onError(Exception("Received empty CSDS domain map"))
                    }
                }
            }

            override fun onError(exception: Exception) {
                LPLog.e(
                    TAG,
                    ErrorCode.ERR_0000000E,
                    "onError: ",
                    exception
                )
                // Request errors are forwarded to the callback unchanged.
                MonitoringFactory.queue {
                    callback.onError(exception)
                }
            }
        }
        CSDSRequest(domain, brandId, null, requestCallback).execute()
    }

}
