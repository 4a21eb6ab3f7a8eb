package auth

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import java.util.Base64
import javax.crypto.Cipher
import kotlinx.serialization.json.Json

/**
 * Reads and writes the stored tokens encrypted with the key store's key: Base64 of the IV
 * followed by the ciphertext of the JSON.
 */
object EncryptedUserPreferencesSerializer : Serializer<UserPreferences> {
    override val defaultValue: UserPreferences = UserPreferences()

    override suspend fun readFrom(input: InputStream): UserPreferences = TokenDecryptor.decrypt(input)

    override suspend fun writeTo(t: UserPreferences, output: OutputStream) {
        val cipher = AuthKeyStore.cipher
        cipher.init(Cipher.ENCRYPT_MODE, AuthKeyStore.getOrCreateSecretKey())
        val encrypted = cipher.doFinal(Json.encodeToString(UserPreferences.serializer(), t).toByteArray())
        output.write(Base64.getEncoder().encode(cipher.iv + encrypted))
    }
}
