/*
 * Keeps one string encrypted on disk. store encrypts the string and writes the two lines, get
 * reads both lines back and decrypts them, and clear deletes the file. Each call fetches the key
 * again through key(), which creates it under the fixed alias on first use, so every instance
 * shares one key whatever its file. Every failure is caught and reported as false or null.
 */
package com.pl.library.sso.core.data.storage

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.pl.library.sso.core.domain.storage.DataStore
import com.pl.library.sso.core.logging.ErrorMessages
import com.pl.library.sso.core.logging.LoggingService
import java.io.File
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * A text kept in a file, encrypted with AES-GCM under a key that the Android key store holds (the
 * key never leaves it). The file holds the IV and the cipher text, each in Base64, on two lines.
 * Where the key store cannot be had, reads and writes fail and are logged.
 */
class EncryptedFileStore(
    context: Context,
    private val file: File,
    private val loggingService: LoggingService,
) : DataStore<String> {

    /**
     * Loads the Android key store on every call. When no key is under the alias, it generates an
     * AES key limited to GCM without padding, which matches TRANSFORMATION.
     */
    private fun key(): SecretKey {
        val keyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }
        // The Android key store generator saves the new key under KEY_ALIAS, so the next call to
        // key() finds it and does not make another.
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE).run {
            init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
            generateKey()
        }
    }

    override fun store(data: String): Boolean = try {
        // No IV is passed, so the cipher draws a new random IV for each write. It is read back
        // from cipher.iv.
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key()) }
        // The GCM authentication tag is appended to the cipher text, so get detects a file that
        // was changed.
        val sealed = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
        // NO_WRAP keeps each Base64 value on one line, so the single newline is all that separates
        // the IV from the cipher text.
        file.writeText(Base64.encodeToString(cipher.iv, Base64.NO_WRAP) + "\n" + Base64.encodeToString(sealed, Base64.NO_WRAP))
        true
    } catch (e: Exception) {
        loggingService.logE(ErrorMessages.ENCRYPTED_FILE_ERROR_WRITE_FAILED, e)
        false
    }

    override fun get(): String? = try {
        if (!file.exists()) null else {
            // The destructuring takes the first two lines. A file with fewer lines throws here,
            // which is logged, and get returns null.
            val (iv, sealed) = file.readLines().map { Base64.decode(it, Base64.NO_WRAP) }
            // The 128-bit tag length must match the one used when encrypting. A wrong key or
            // altered text makes doFinal throw.
            val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(128, iv)) }
            String(cipher.doFinal(sealed), Charsets.UTF_8)
        }
    } catch (e: Exception) {
        loggingService.logE(ErrorMessages.ENCRYPTED_FILE_ERROR_READ_FAILED, e)
        null
    }

    override fun clear(): Boolean = try {
        // Returns true when no file is left, so a file that was never written counts as cleared.
        !file.exists() || file.delete()
    } catch (e: Exception) {
        loggingService.logE(ErrorMessages.ENCRYPTED_FILE_ERROR_DELETE_FAILED, e)
        false
    }

    private companion object {
        const val KEY_STORE = "AndroidKeyStore"
        const val KEY_ALIAS = "sso_token_key"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
    }
}
