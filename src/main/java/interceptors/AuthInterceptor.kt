package interceptors

import com.pl.library.sso.core.data.network.NetworkConstantKeys
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.authorization
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import tokenrepositories.TokenRepository

/**
 * Adds the signed-in user's authorization to each call, refreshing the token first when it has
 * expired. A call without a usable token goes out without the header.
 */
class AuthInterceptor(private val tokenRepository: TokenRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = runBlocking { tokenRepository.getValidToken() }
        val request = chain.request().newBuilder().apply {
            if (token is SsoResult.Success) header(NetworkConstantKeys.HEADER_AUTHORIZATION, token.content.authorization)
        }.build()
        return chain.proceed(request)
    }
}
