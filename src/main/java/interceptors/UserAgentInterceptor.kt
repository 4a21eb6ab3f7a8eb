package interceptors

import android.os.Build
import com.pl.library.sso.core.data.network.NetworkConstantValues
import okhttp3.Interceptor
import okhttp3.Response

/** Names the platform and its version in the User-Agent of each call to the sign-in server. */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("User-Agent", "${NetworkConstantValues.MOBILE_OS}/${Build.VERSION.RELEASE}")
            .build()
    )
}
