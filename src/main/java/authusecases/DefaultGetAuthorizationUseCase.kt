/*
 * Reads a valid token from the token store on the IO dispatcher and returns its authorization
 * string.
 */
package authusecases

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.authorization
import com.pl.library.sso.core.domain.usecases.auth.GetAuthorizationUseCase
import kotlinx.coroutines.withContext
import tokenrepositories.TokenRepository

/** The Authorization header value of the signed-in user ("Bearer ..."), refreshed when expired; empty when signed out. */
class DefaultGetAuthorizationUseCase(
    private val tokenStore: TokenRepository,
    private val dispatcherProvider: DispatcherProvider,
) : GetAuthorizationUseCase {
    override suspend fun invoke(): String = withContext(dispatcherProvider.io()) {
        // The when covers both SsoResult cases. Any failure from getValidToken, not only a missing
        // sign-in, yields the empty string, so callers cannot tell the causes apart.
        when (val token = tokenStore.getValidToken()) {
            is SsoResult.Success -> token.content.authorization
            is SsoResult.Failure -> ""
        }
    }
}
