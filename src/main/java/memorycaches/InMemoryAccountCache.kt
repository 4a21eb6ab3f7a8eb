package memorycaches

import com.pl.library.sso.core.data.storage.MemoryCache
import com.pl.library.sso.domain.entities.Account

/** The signed-in user's account last fetched, for the life of the process. */
class InMemoryAccountCache : MemoryCache<Account>()
