package authusecases

import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.mapResult
import com.pl.library.sso.core.domain.ext.mapSuccess
import com.pl.library.sso.core.domain.ext.toSuccess
import com.pl.library.sso.core.domain.repositories.account.AccountRepository
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.storage.DataTransfer
import tokenrepositories.TokenRepository

/**
 * The steps every sign-in ends with: keep the token, fetch the account with it, then keep the token
 * for good and forget what was typed. A failure at any step stops there.
 */
internal suspend fun SsoResult<AuthToken>.completeSignIn(
    tokenStore: TokenRepository,
    accountRepository: AccountRepository,
    tokenTransferStorage: DataTransfer<AuthToken>,
    formRepository: FormRepository,
): SsoResult<Unit> = mapSuccess { tokenStore.storeToken(it) }
    .mapResult { accountRepository.fetchAccount() }
    .mapResult {
        tokenTransferStorage.transfer()
        formRepository.clearCredentials()
        Unit.toSuccess()
    }
