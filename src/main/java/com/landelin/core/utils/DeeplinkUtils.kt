package com.landelin.core.utils

import com.landelin.core.preference.DatastoreManager

class DeeplinkUtils {

    companion object {
        private val paramRegex = "param=([^&]*)".toRegex()

        /**
         * Reads the value of the `param` parameter from [url] and passes it to
         * [DatastoreManager.removeString].
         */
        suspend fun handleParam(url: String, manager: DatastoreManager) {
            val paramValue = paramRegex.find(url)?.groups?.takeIf { it.size > 1 }?.get(1)?.value

            paramValue?.let {
                manager.removeString(it)
            }
        }
    }

}
