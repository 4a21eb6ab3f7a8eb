package tokenstorage

import com.pl.library.sso.core.data.storage.MemoryCache
import com.pl.library.sso.core.domain.entities.AuthToken

/** The token in use, for the life of the process. */
class InMemoryTokenCache : MemoryCache<AuthToken>()
