package tokenstorage

import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.storage.DataStore
import com.pl.library.sso.core.domain.storage.DataTransfer

/** Keeps the token held in memory (after a sign-in that completed) in the persistent token store. */
class TokenDataTransfer(
    private val tokenCache: DataStore<AuthToken>,
    private val tokenStore: DataStore<AuthToken>,
) : DataTransfer<AuthToken> {
    override fun transfer(): Boolean = tokenCache.get()?.let { tokenStore.store(it) } ?: false
}
