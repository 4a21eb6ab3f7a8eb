package formstorage

import com.pl.library.sso.core.data.storage.MemoryCache
import com.pl.library.sso.core.domain.entities.RegistrationForm

/** The registration form last fetched, for the life of the process. */
class InMemoryRegistrationFormCache : MemoryCache<RegistrationForm>()
