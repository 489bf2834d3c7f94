package com.landelin.core.bots

/**
 * Supplies the bot-protection header that protected endpoints (sign-in, account, favorites,
 * checkout) expect with each request.
 */
interface BotProtectionManager {

    /**
     * Starts collecting the session's signals; call once when the app starts.
     */
    fun initialize()

    /**
     * Header name and value for the next protected request.
     */
    suspend fun getBotProtectionHeader(): Pair<String, String>
}
