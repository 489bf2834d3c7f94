package com.landelin.core.utils

import android.content.Context
import android.util.Base64
import com.landelin.core.base.BaseApplication
import java.io.File
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class SecurityUtil {

    companion object {
        fun rot13(toObfuscate: String): String {
            val builder = toObfuscate.map {
                val code = it.code
                val isUpperCase = code in 65..90
                val isLowerCase = code in 97..122
                val newCode = if (isUpperCase) {
                    val newLetter = (code + 13)
                    if (newLetter > 90) newLetter - 26 else newLetter
                } else if (isLowerCase) {
                    val newLetter = (code + 13)
                    if (newLetter > 122) newLetter - 26 else newLetter
                } else if (it.isDigit()) {
                    val newLetter = code + 5
                    if (newLetter > 57) newLetter - 10 else newLetter
                } else {
                    code
                }
                newCode.toChar()
            }
            return builder.joinToString("")
        }

        private const val ENCRYPTED_PREFIX = "enc1:"
        private const val KEY_FILE_NAME = "security_util_field.key"
        private const val MASTER_KEY_BYTES = 32
        private const val IV_BYTES = 12
        private const val TAG_BITS = 128

        @Volatile
        private var keys: Pair<SecretKeySpec, SecretKeySpec>? = null

        /**
         * Encrypts a stored field with AES-GCM under a key kept by the app. The IV is derived from
         * an HMAC of the value (a synthetic IV), so equal values give equal results: a stored
         * column can still be matched with encrypt(plainValue) in a WHERE clause.
         */
        fun encrypt(value: String): String {
            val (encryptionKey, macKey) = fieldKeys()
            val plain = value.toByteArray(Charsets.UTF_8)
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(macKey)
            val iv = mac.doFinal(plain).copyOf(IV_BYTES)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, GCMParameterSpec(TAG_BITS, iv))
            val sealed = cipher.doFinal(plain)
            return ENCRYPTED_PREFIX + Base64.encodeToString(iv + sealed, Base64.NO_WRAP)
        }

        /**
         * Reverses [encrypt]. Returns null when the value was not made by [encrypt] with this
         * app's key (for example a value stored before encryption, or one that was altered).
         */
        fun decrypt(value: String): String? {
            if (!value.startsWith(ENCRYPTED_PREFIX)) return null
            return try {
                val data = Base64.decode(value.substring(ENCRYPTED_PREFIX.length), Base64.NO_WRAP)
                if (data.size < IV_BYTES + TAG_BITS / 8) return null
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, fieldKeys().first, GCMParameterSpec(TAG_BITS, data, 0, IV_BYTES))
                String(cipher.doFinal(data, IV_BYTES, data.size - IV_BYTES), Charsets.UTF_8)
            } catch (e: GeneralSecurityException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /**
         * The encryption and MAC keys, both derived from one random master key that is made on
         * first use and kept in the app's no-backup files, so it never leaves the device with a
         * backup of the database.
         */
        private fun fieldKeys(): Pair<SecretKeySpec, SecretKeySpec> {
            keys?.let { return it }
            synchronized(this) {
                keys?.let { return it }
                val context: Context = BaseApplication.instance
                    ?: throw IllegalStateException("SecurityUtil needs the running application to keep its key")
                val master = loadOrCreateMasterKey(File(context.noBackupFilesDir, KEY_FILE_NAME))
                val derive = Mac.getInstance("HmacSHA256")
                derive.init(SecretKeySpec(master, "HmacSHA256"))
                val encryptionKey = SecretKeySpec(derive.doFinal("encryption".toByteArray(Charsets.UTF_8)), "AES")
                val macKey = SecretKeySpec(derive.doFinal("mac".toByteArray(Charsets.UTF_8)), "HmacSHA256")
                return Pair(encryptionKey, macKey).also { keys = it }
            }
        }

        private fun loadOrCreateMasterKey(file: File): ByteArray {
            if (file.isFile) {
                val stored = file.readBytes()
                if (stored.size == MASTER_KEY_BYTES) return stored
            }
            val created = ByteArray(MASTER_KEY_BYTES).also { SecureRandom().nextBytes(it) }
            file.parentFile?.mkdirs()
            val temporary = File(file.parentFile, file.name + ".tmp")
            temporary.writeBytes(created)
            if (!temporary.renameTo(file)) {
                file.writeBytes(created)
                temporary.delete()
            }
            return created
        }
    }

}
