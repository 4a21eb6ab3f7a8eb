package auth

import com.telvidor.main.app.PulseliveApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** With no tokens stored, the token store's mapped flows give "" and the session is signed out. */
@RunWith(RobolectricTestRunner::class)
class TokenStoreTest {
    @Test
    fun anEmptyStoreGivesNoTokensAndNoSession() = runBlocking {
        val application = RuntimeEnvironment.getApplication() as PulseliveApplication
        val store = (application.component.ssoUserRepository() as B2cAuthenticator).authStore
        assertEquals("", store.primaryStore.first())
        assertEquals("", store.secondaryStore.first())
        assertEquals(false, store.sessionState.first())
    }
}
