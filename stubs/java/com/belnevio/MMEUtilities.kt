// Stand-in for the device-risk SDK's MMEUtilities (not served by any registry): only the members
// this app calls.
package com.belnevio

import android.content.Context
import java.io.File
import java.io.FileNotFoundException

object MMEUtilities {

    /**
     * Reads the server keys message that ships with the app: from assets, else from a file of
     * that name in the app's files folder. The text is trimmed; a missing or empty message throws
     * InMobileException.
     */
    @JvmStatic
    fun readServerKeysMessage(context: Context, fileName: String): String {
        val text = try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: FileNotFoundException) {
            File(context.filesDir, fileName).takeIf { it.isFile }?.readText()
        } catch (e: java.io.IOException) {
            File(context.filesDir, fileName).takeIf { it.isFile }?.readText()
        }
        val message = text?.trim()
        if (message.isNullOrEmpty()) {
            throw InMobileException(
                "SERVER_KEYS_MESSAGE_NOT_FOUND",
                "1001",
                "No server keys message in $fileName"
            )
        }
        return message
    }
}
