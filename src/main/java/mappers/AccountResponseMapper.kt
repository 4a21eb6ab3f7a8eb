package mappers

import com.pl.library.sso.core.data.network.dtos.AccountResponse
import com.pl.library.sso.domain.entities.Account

/** The server's account to an Account; missing fields become empty, and each attribute keeps its first value. */
internal class AccountResponseMapper : Mapper<AccountResponse, Account> {
    override fun map(input: AccountResponse): Account = Account(
        username = input.username.orEmpty(),
        email = input.email.orEmpty(),
        firstName = input.firstName.orEmpty(),
        lastName = input.lastName.orEmpty(),
        attributes = input.attributes.orEmpty()
            .mapNotNull { (name, values) -> values.firstOrNull()?.let { name to it } }
            .toMap(),
    )
}
