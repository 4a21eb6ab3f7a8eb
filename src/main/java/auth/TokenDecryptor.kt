/*
 * Turns a Base64 stream into UserPreferences. The bytes are read on the IO dispatcher, decoded,
 * split into an IV prefix and ciphertext, decrypted with the key from AuthKeyStore, and parsed as
 * JSON.
 */
package auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

object TokenDecryptor {

    suspend fun decrypt(stream: InputStream): UserPreferences {
        // 1. READ: Move to IO Dispatcher
        val encryptedBytes = withContext(Dispatchers.IO) {
            stream.readBytes()
        }
        val rawCombined = Base64.getDecoder().decode(encryptedBytes)

        // 2. SPLIT DATA: the IV is stored in front of the payload
        val cipher = AuthKeyStore.cipher
        // The IV length equals the cipher block size; with a 16-byte block, bytes 0 to 15 are the
        // IV. Input shorter than that makes copyOfRange throw.
        val ivSize = cipher.blockSize
        val iv = rawCombined.copyOfRange(0, ivSize)
        val payload = rawCombined.copyOfRange(ivSize, rawCombined.size)

        // 3. DECRYPT
        val secretKey = AuthKeyStore.getOrCreateSecretKey()
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))

        // String(bytes) decodes the plaintext with the platform default charset.
        val jsonString = String(cipher.doFinal(payload))

        return Json.decodeFromString<UserPreferences>(jsonString)
    }
}
