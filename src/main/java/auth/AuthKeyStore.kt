/*
 * Shares one AndroidKeyStore instance and one AES/CBC/PKCS7 cipher among callers, and returns the
 * AES key stored under the alias "secret", generating it inside the keystore the first time it is
 * requested.
 */
package auth

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Provides the AES/CBC cipher and its key kept in the AndroidKeyStore.
 */
object AuthKeyStore {
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
    val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

    init {
        // An AndroidKeyStore must be loaded before entries can be read, and the init block runs
        // once, when the object is first used.
        keyStore.load(null)
    }

    fun getOrCreateSecretKey(): SecretKey {
        (keyStore.getEntry("secret", null) as? KeyStore.SecretKeyEntry)?.secretKey?.let {
            return it
        }

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
        // With randomized encryption required, each encryption uses a fresh IV chosen by the
        // keystore, so that IV has to be kept with the ciphertext to decrypt it later.
        val keyParameters = KeyGenParameterSpec.Builder("secret", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setRandomizedEncryptionRequired(true)
            .setUserAuthenticationRequired(false)
            .build()
        keyGenerator.init(keyParameters)
        return keyGenerator.generateKey()
    }
}
