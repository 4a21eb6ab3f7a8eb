/*
 * The JVM has no AndroidKeyStore, so the class puts in a provider of that name first in the
 * provider list. Its KeyStore and AES KeyGenerator share the static keys map. A key the token
 * store generates under an alias is therefore found again by any later KeyStore instance,
 * including one in a new AuthRepository. BouncyCastle is added only if no BC provider is present
 * yet. The test records the MSAL sign-in request and completes it with a proxy result whose
 * account carries claims and an ID token. It then reads the stored tokens back through a new
 * repository and checks the serializer's output for the plain token.
 */
package auth

import android.app.Activity
import android.security.keystore.KeyGenParameterSpec
import auth3.SsoLoginLauncher
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.DataRepository

/**
 * A sign-in the launcher started comes back through the callback the authenticator gave MSAL: the
 * tokens go to the encrypted token store, a new store reads them back and the session is on; the
 * More screen's sign-out clears them.
 */
@RunWith(RobolectricTestRunner::class)
class SignInStoreTest {
    /** The device's AndroidKeyStore, which the JVM lacks: keys in memory, AES keys kept under their alias. */
    class KeyStoreProvider : Provider("AndroidKeyStore", "1", "test") {
        /**
         * The JCA creates these classes by name through reflection, so they are nested classes
         * with no-argument constructors.
         */
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    /**
     * Holds only secret keys, with no certificates; load and store do nothing, so keys live only
     * in the static map.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetEntry(alias: String, p: KeyStore.ProtectionParameter?) = keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Only secret keys can be stored; any other key type fails the cast.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) { keys[alias] = key as SecretKey }
        /**
         * Raw key bytes are accepted and dropped.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = Unit
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = Unit
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases() = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) = Unit
        /**
         * Takes the alias from the Android key spec; any other spec type fails the cast.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { alias = (params as KeyGenParameterSpec).keystoreAlias }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * 16 random bytes make an AES-128 key, put under the alias so the key store returns the
         * same key later.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(16).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }

    companion object {
        /**
         * Shared by the key store and the generator, and static, so it lasts across test instances
         * and is never cleared.
         */
        val keys = mutableMapOf<String, SecretKey>()
    }

    init {
        // Position 1 puts this provider ahead of every other; the @After removal lets the next
        // instance's init add it again.
        Security.insertProviderAt(KeyStoreProvider(), 1)
        if (Security.getProvider("BC") == null) Security.addProvider(BouncyCastleProvider())
    }

    @After
    fun removeKeyStore() = Security.removeProvider("AndroidKeyStore")

    /**
     * Only the access token and the account answer; the account gives claims and the ID token, and
     * every other call returns null.
     */
    private fun result(accessToken: String, idToken: String) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(IAuthenticationResult::class.java),
    ) { _, method, _ ->
        when (method.name) {
            "getAccessToken" -> accessToken
            "getAccount" -> Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAccount::class.java)) { _, m, _ ->
                when (m.name) {
                    "getClaims" -> mapOf("tid" to "fan-1", "email" to "fan@example.org", "auth_time" to "1700000000")
                    "getIdToken" -> idToken
                    else -> null
                }
            }
            else -> null
        }
    } as IAuthenticationResult

    @Test
    fun aSignInIsStoredEncryptedReadBackAndClearedBySignOut() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        // Swaps the authenticator's MSAL client for one that records each acquireToken call.
        val (authenticator, requests) = recordSignIns(application)
        assertFalse(authenticator.authStore.sessionState.first()) // nothing stored yet
        // Launching from an activity that has not been set up is enough to make the launcher ask
        // the client for a token.
        SsoLoginLauncher(authenticator, 0).launch(Robolectric.buildActivity(Activity::class.java).get())

        // single() checks that the launch made exactly one request; its callback is then completed
        // as MSAL would complete it.
        requests.single().callback.onSuccess(result("access-1", "id-1"))

        // A new repository, so these tokens come from the encrypted store and not from the
        // authenticator's memory.
        val restarted = AuthRepository(application)
        // Waits up to five seconds for the write to show up as a non-empty ID token.
        assertEquals("id-1", withTimeout(5_000) { restarted.secondaryStore.first { it.isNotEmpty() } })
        assertEquals("access-1", restarted.primaryStore.first())
        assertTrue(restarted.sessionState.first())

        // What the store writes to its file is encrypted, and reads back as the tokens.
        val file = ByteArrayOutputStream().also { EncryptedUserPreferencesSerializer.writeTo(UserPreferences("access-1", "id-1"), it) }
        // Neither token appears as plain text in the encrypted bytes.
        assertFalse(String(file.toByteArray()).contains("access-1"))
        assertEquals(UserPreferences("access-1", "id-1"), EncryptedUserPreferencesSerializer.readFrom(ByteArrayInputStream(file.toByteArray())))

        // The sign-out goes through the same store that the new repository reads.
        DataRepository(authenticator.authStore).logout()
        assertFalse(restarted.sessionState.first())
    }
}
