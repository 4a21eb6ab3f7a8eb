/*
 * Reads a valid token on the IO dispatcher and returns its access and refresh authorization
 * strings as a two-element list. On any failure it returns an empty list.
 */
package authusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.authorization
import com.pl.library.sso.core.domain.ext.refreshToken as refreshAuthorization
import com.pl.library.sso.core.domain.usecases.auth.GetAuthorizationWithRefreshUseCase
import kotlinx.coroutines.withContext
import tokenrepositories.TokenRepository

/** The access and refresh header values of the signed-in user, in that order; empty when signed out. */
class DefaultGetAuthorizationWithRefreshUseCase(
    private val tokenStore: TokenRepository,
    private val dispatcherProvider: DispatcherProvider,
) : GetAuthorizationWithRefreshUseCase {
    override suspend fun invoke(): List<String> = withContext(dispatcherProvider.io()) {
        // refreshAuthorization is the imported refreshToken extension under another name. The
        // token type has its own refreshToken member, and in Kotlin a member always wins over an
        // extension of the same name. Callers can check isEmpty() to detect failure, since success
        // always gives exactly two elements.
        when (val token = tokenStore.getValidToken()) {
            is SsoResult.Success -> listOf(token.content.authorization, token.content.refreshAuthorization)
            is SsoResult.Failure -> emptyList()
        }
    }
}
