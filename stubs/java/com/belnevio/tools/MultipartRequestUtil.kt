// Stand-in for the device-risk SDK's MultipartRequestUtil (not served by any registry): only the
// members this app calls.
package com.belnevio.tools

import com.belnevio.sse.core.api.ApiCore
import com.belnevio.sse.networking.NetworkRequestService
import com.belnevio.sse.networking.QueuedRequest
import java.io.ByteArrayOutputStream
import java.util.UUID

object MultipartRequestUtil {

    /**
     * Told the outcome of one multipart request: the queue position, or the error.
     */
    interface sendObjectCallback {
        fun onSuccess(requestId: Int)
        fun onError(error: Throwable)
    }

    /**
     * Builds a multipart/form-data body with one part named key holding data, and hands it to
     * service for api's base url. Missing pieces are reported to callback as an error.
     */
    @JvmStatic
    fun c(
        service: NetworkRequestService?,
        key: String?,
        data: ByteArray?,
        api: ApiCore?,
        callback: sendObjectCallback?,
    ) {
        try {
            requireNotNull(service) { "no request service" }
            requireNotNull(api) { "no api" }
            require(!key.isNullOrEmpty()) { "no part name" }
            requireNotNull(data) { "no data" }
            val boundary = "----" + UUID.randomUUID().toString().replace("-", "")
            val body = ByteArrayOutputStream().apply {
                write("--$boundary\r\n".toByteArray())
                write("Content-Disposition: form-data; name=\"$key\"; filename=\"$key\"\r\n".toByteArray())
                write("Content-Type: application/octet-stream\r\n\r\n".toByteArray())
                write(data)
                write("\r\n--$boundary--\r\n".toByteArray())
            }.toByteArray()
            val id = service.enqueue(
                QueuedRequest(api.baseUrl, api.headers, "multipart/form-data; boundary=$boundary", body)
            )
            callback?.onSuccess(id)
        } catch (e: Exception) {
            callback?.onError(e)
        }
    }
}
