package mappers

import com.pl.library.sso.core.data.network.dtos.IdTokenResponse

/** The id token of the response; a response without one is a mapping failure. */
internal class IdTokenResponseMapper : Mapper<IdTokenResponse, String> {
    override fun map(input: IdTokenResponse): String = requireNotNull(input.idToken)
}
