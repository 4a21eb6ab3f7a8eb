/*
 * Bridges the library's coroutine use cases to RxJava 2 types. Single-value calls go through call,
 * which blocks the subscribing thread in runBlocking until the use case returns. observeAccount
 * instead launches in the library's scope and forwards each account value until the flow ends or
 * the subscriber disposes.
 */
package com.pl.library.sso.core.rx2

import com.pl.library.sso.core.di.CoreProvider
import com.pl.library.sso.domain.entities.AccountResult
import com.pl.library.sso.domain.entities.AttributeName
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * [AccountManager] over the sign-in library's use cases ([CoreProvider]): each call runs its use
 * case when subscribed to. The user is authenticated while the library holds an account.
 */
class DefaultAccountManager : AccountManager {

    /**
     * Each subscription starts its own collection of the flow, and disposing it cancels that job
     * through setCancellable.
     */
    override fun observeAccount(): Observable<AccountResult> = Observable.create { emitter ->
        val job = CoreProvider.provideSsoScope().launch {
            CoreProvider.provideObserveAccountUseCase().invoke().collect { emitter.onNext(it) }
            // This runs only when the account flow finishes normally.
            emitter.onComplete()
        }
        emitter.setCancellable { job.cancel() }
    }

    override fun getAccount(forceRefresh: Boolean): Single<AccountResult> =
        call { CoreProvider.provideGetAccountUseCase().invoke(forceRefresh) }

    override fun getAccountAttribute(attributeName: AttributeName): Single<String> =
        call { CoreProvider.provideGetAccountAttributeUseCase().invoke(attributeName) }

    override fun updateAccountAttribute(attributeName: AttributeName, value: String): Single<Boolean> =
        call { CoreProvider.provideUpdateAccountAttributeUseCase().invoke(attributeName, value) }

    override fun deleteAccountAttribute(attributeName: AttributeName): Single<Boolean> =
        call { CoreProvider.provideDeleteAccountAttributeUseCase().invoke(attributeName) }

    /**
     * Reads only the first value the account flow gives and checks whether it is an authenticated
     * user.
     */
    override fun isAuthenticated(): Single<Boolean> =
        call { CoreProvider.provideObserveAccountUseCase().invoke().first() is AccountResult.AuthenticatedUser }

    override fun getAuthenticationHeader(): Single<String> =
        call { CoreProvider.provideGetAuthorizationUseCase().invoke() }

    override fun getAuthenticationWithRefreshHeader(): Single<List<String>> =
        call { CoreProvider.provideGetAuthorizationWithRefreshUseCase().invoke() }

    override fun signOut(): Single<Boolean> = call { CoreProvider.provideSignOutUseCase().invoke() }

    /**
     * fromCallable puts off the work until subscription, and an exception thrown by the use case
     * reaches the subscriber as onError. T is bounded by Any because a Single cannot emit null.
     */
    private fun <T : Any> call(block: suspend () -> T): Single<T> = Single.fromCallable { runBlocking { block() } }
}
