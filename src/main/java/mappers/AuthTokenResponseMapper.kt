package mappers

import clock.ClockService
import com.pl.library.sso.core.data.network.dtos.AuthTokenResponse
import com.pl.library.sso.core.domain.entities.AuthToken

/** A token response to an AuthToken stamped with the time it was received, from which its expiry counts. */
internal class AuthTokenResponseMapper(private val clockService: ClockService) : Mapper<AuthTokenResponse, AuthToken> {
    override fun map(input: AuthTokenResponse): AuthToken = AuthToken(
        accessToken = input.accessToken,
        expiresIn = input.expiresIn,
        refreshExpiresIn = input.refreshExpiresIn,
        refreshToken = input.refreshToken,
        tokenType = input.tokenType,
        createdAt = clockService.currentTimeMillis(),
    )
}
