package memorycaches

import com.pl.library.sso.core.data.storage.MemoryCache
import com.pl.library.sso.domain.entities.AttributeName

/** The values typed during a sign-in or registration, by attribute, until it completes. */
class InMemoryCredentialsCache : MemoryCache<Map<AttributeName, String>>()
