// Stand-in for the device-risk SDK's NetworkRequestService (not served by any registry): only the
// members this app calls. Requests are queued on the device, not sent.
package com.belnevio.sse.networking

/**
 * A request handed to the service: target url, headers and body.
 */
class QueuedRequest(
    val url: String,
    val headers: Map<String, String>,
    val contentType: String,
    val body: ByteArray,
)

class NetworkRequestService {
    private val queue = mutableListOf<QueuedRequest>()

    /** Requests queued so far, oldest first. */
    val queuedRequests: List<QueuedRequest>
        get() = synchronized(queue) { queue.toList() }

    /**
     * Queues the request and returns its position in the queue.
     */
    fun enqueue(request: QueuedRequest): Int = synchronized(queue) {
        queue.add(request)
        queue.size - 1
    }
}
