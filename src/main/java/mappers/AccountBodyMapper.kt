package mappers

import com.pl.library.sso.core.data.network.dtos.AccountBody
import com.pl.library.sso.domain.entities.Account
import com.pl.library.sso.domain.entities.AttributeName

/** An account as it was sent to the server back to an Account, naming each attribute again. */
internal class AccountBodyMapper(private val nameMapper: Mapper<String, AttributeName>) : Mapper<AccountBody, Account> {
    override fun map(input: AccountBody): Account = Account(
        username = input.username,
        email = input.email,
        firstName = input.firstName,
        lastName = input.lastName,
        attributes = input.attributes
            .mapNotNull { (name, values) -> values.firstOrNull()?.let { nameMapper.map(name) to it } }
            .toMap(),
    )
}
