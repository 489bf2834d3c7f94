/*
 * Builds the two string pieces of an OAuth 1.0-style request: a comma-joined header and an
 * HMAC-SHA1 signature over a POST base string. Both functions sort parameter names first, so the
 * map's iteration order never changes the output. Keys and values are joined exactly as given, and
 * the signature encodes only the URL and the joined parameter string.
 */
package com.landelin.repositories.utils

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Utilities {
    companion object {
        fun buildOAuthHeader(headerParams: HashMap<String, String>): String {
            // Start the header with the OAuth prefix
            val stringBuilder = StringBuilder("OAuth ")

            // Sort the keys of the HashMap
            val sortedKeys = ArrayList<String>(headerParams.keys)
            // Natural String order compares UTF-16 code units, so upper-case names sort before
            // lower-case ones, e.g. "Zeta" before "alpha".
            sortedKeys.sort()

            for (key in sortedKeys) {
                stringBuilder.append(key).append("=")

                val value = headerParams[key]

                // An empty value still writes "key=" before the comma, so the key always appears.
                value?.let {
                    if (it.isNotEmpty()) {
                        stringBuilder.append(it)
                    }
                }

                stringBuilder.append(",")
            }

            // Remove the last comma
            return stringBuilder.toString().trim { it <= ' ' }.let {
                // When the loop has run, the last character is the trailing comma, e.g. "OAuth
                // a=1,b=2," becomes "OAuth a=1,b=2".
                if (it.isNotEmpty()) {
                    it.substring(0, it.length - 1)
                } else {
                    it
                }
            }
        }

        @Throws(UnsupportedEncodingException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
        fun generateSignature(
            baseUrl: String?,
            key: String,
            parameters: HashMap<String, String>
        ): String {
            val parameterString = StringBuilder()

            // Sort the keys of the HashMap
            val sortedKeys = ArrayList<String>(parameters.keys)
            sortedKeys.sort()

            // Construct the parameter string
            for (paramKey in sortedKeys) {
                // Values go in unencoded, e.g. {b=2, a=1} yields "a=1&b=2&". The whole string is
                // percent-encoded once, in the base string.
                parameterString.append(paramKey).append("=")
                    .append(parameters[paramKey])
                    .append("&")
            }

            val encodedUrl = URLEncoder.encode(baseUrl, "UTF-8")
            val parameterStr = parameterString.toString().let {
                // Drops the trailing "&" added by the last loop pass.
                if (it.isNotEmpty()) it.substring(0, it.length - 1) else it
            }

            // Build the signature base string
            val baseString = "POST&" + encodedUrl + "&" + URLEncoder.encode(parameterStr, "UTF-8")
            val keyArray = key.toByteArray(Charset.forName("UTF-8"))
            val secretKeySpec = SecretKeySpec(keyArray, "HmacSHA1")
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(secretKeySpec)
            val encryptedString = mac.doFinal(baseString.toByteArray(Charset.forName("UTF-8")))
            // Base64.DEFAULT ends its output with a line break, which the trim on the return
            // removes.
            val bytesEncoded = Base64.encode(encryptedString, Base64.DEFAULT)
            val encodedString = String(bytesEncoded, Charset.forName("UTF-8"))

            // Percent-encoding turns the Base64 characters '+', '/' and '=' into %2B, %2F and %3D.
            return URLEncoder.encode(encodedString.trim(), "UTF-8")
        }
    }
}
