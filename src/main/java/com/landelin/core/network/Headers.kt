package com.landelin.core.network

import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.preference.DatastoreManager

const val HEADER_CONTENT_TYPE = "Content-Type"
const val HEADER_ACCEPT = "Accept"
const val HEADER_API_VERSION = "api-version"
const val HEADER_COOKIE = "Cookie"
const val JSON_MEDIA_TYPE = "application/json"

/**
 * Request headers for the JSON endpoints: the given headers plus JSON content type and accept
 * headers (unless the caller set them), and the API version when one is asked for.
 */
fun buildHeaders(
    headers: Map<String, String> = emptyMap(),
    apiVersion: Int? = null,
): HashMap<String, String> {
    val result = HashMap(headers)
    result.putIfAbsent(HEADER_CONTENT_TYPE, JSON_MEDIA_TYPE)
    result.putIfAbsent(HEADER_ACCEPT, JSON_MEDIA_TYPE)
    apiVersion?.let { result[HEADER_API_VERSION] = it.toString() }
    return result
}

/**
 * These headers with the JSON headers and the given API version added.
 */
fun Map<String, String>.buildHeaders(apiVersion: Int): HashMap<String, String> =
    buildHeaders(this, apiVersion)

/**
 * A copy of [headers] with the bot-protection header of [botProtectionManager] added; with no
 * manager the copy is returned unchanged.
 */
suspend fun withBotProtection(
    headers: Map<String, String>,
    botProtectionManager: BotProtectionManager?,
): HashMap<String, String> {
    val result = HashMap(headers)
    botProtectionManager?.getBotProtectionHeader()?.let { (name, value) -> result[name] = value }
    return result
}

/**
 * These headers with the bot-protection header added when [protector] is given.
 */
@JvmName("withBotProtectionOf")
suspend fun Map<String, String>.withBotProtection(protector: BotProtectionManager?): HashMap<String, String> =
    withBotProtection(this, protector)

/**
 * Adds the bot-protection header to this map and returns it.
 */
suspend fun HashMap<String, String>.withBotProtectionHeaders(
    botProtectionManager: BotProtectionManager,
): HashMap<String, String> {
    val (name, value) = botProtectionManager.getBotProtectionHeader()
    this[name] = value
    return this
}

/**
 * The Cookie header for the stored session: its cookies followed by the promotion cookies.
 */
suspend fun DatastoreManager.getHeaderPair(): Pair<String, String> =
    HEADER_COOKIE to getCookiesWithPromoSchedules()
