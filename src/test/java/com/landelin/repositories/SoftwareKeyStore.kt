/*
 * Registers a JCA provider named "AndroidKeyStore" that serves a KeyStore and an RSA
 * KeyPairGenerator. Both are backed by one in-memory map from alias to key pair. Generating a pair
 * with a KeyGenParameterSpec records it under the spec's alias. For that alias, the store then
 * returns the private key and a minimal certificate holding the public key. Nothing persists: load
 * and store do nothing, and the map lasts only as long as this class copy. install must run before
 * anything asks for the key store.
 */
package com.landelin.repositories

import android.security.keystore.KeyGenParameterSpec
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * Robolectric has no Android key store: an in-memory "AndroidKeyStore" provider (RSA key pairs) so the
 * app's credentials manager can encrypt the stored sign-in as it does on a device. Serves the cart and
 * account tests.
 */
object SoftwareKeyStore {
    private const val NAME = "AndroidKeyStore"
    /**
     * Shared by every Generator and Store instance, so a key generated under an alias is visible
     * to any key store opened later.
     */
    private val keys = ConcurrentHashMap<String, KeyPair>()
    /**
     * True for a provider of that name from any class loader, not only this one.
     */
    val installed get() = Security.getProvider(NAME) != null

    fun install() {
        // Each Robolectric sandbox (graphics mode) loads its own copy of this object: the provider in place must be this copy's.
        if (Security.getProvider(NAME)?.javaClass != StoreProvider::class.java) {
            Security.removeProvider(NAME)
            Security.addProvider(StoreProvider())
        }
    }

    class StoreProvider : Provider(NAME, "1.0", "in-memory key store for tests") {
        init {
            // The JCA creates these classes by name through reflection, so they must stay public
            // with no-argument constructors.
            put("KeyStore.$NAME", Store::class.java.name)
            put("KeyPairGenerator.RSA", Generator::class.java.name)
        }
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias: String? = null
        /**
         * Stays 2048 unless an initialize call sets a size.
         */
        private var size = 2048
        override fun initialize(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any spec type other than KeyGenParameterSpec throws ClassCastException here.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            // A key size that is not positive keeps the current size.
            if (spec.keySize > 0) size = spec.keySize
        }
        /**
         * Generation is delegated to the JDK's SunRsaSign provider. The pair is recorded only when
         * the spec form of initialize set an alias, so after a keysize-only initialize the pair is
         * returned but not stored.
         */
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(size) }.generateKeyPair().also { p -> alias?.let { keys[it] = p } }
    }

    /**
     * Carries only the public key: verify accepts anything, and getEncoded returns the key's
     * encoding rather than a certificate structure.
     */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) = Unit
        override fun verify(key: PublicKey?, sigProvider: String?) = Unit
        override fun toString() = "certificate of a ${key.algorithm} key"
        override fun getPublicKey(): PublicKey = key
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]?.private
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? = keys[alias]?.let { PublicKeyCertificate(it.public) }
        /**
         * Reports the time of the call, not the time the key was generated.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Needs a chain with at least one certificate: a null chain throws
            // NullPointerException, and an empty one throws an index error.
            keys[alias] = KeyPair(chain!![0].publicKey, key as PrivateKey)
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Copies the aliases into a list, so later changes to the map do not affect the
         * enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        /**
         * Matches by public-key equality and returns the first alias found.
         */
        override fun engineGetCertificateAlias(cert: Certificate?): String? = keys.entries.firstOrNull { it.value.public == cert?.publicKey }?.key
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }
}
