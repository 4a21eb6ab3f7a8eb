/*
 * RxJava 2 account API: observeAccount streams AccountResult values as an Observable, while every
 * other method is a one-shot Single covering account fetch, attribute read, update and delete,
 * authentication checks, header retrieval and sign-out.
 */
package com.pl.library.sso.core.rx2;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.pl.library.sso.domain.entities.AccountResult;
import com.pl.library.sso.domain.entities.AttributeName;

import java.util.List;

public interface AccountManager {

    Observable<AccountResult> observeAccount();

    Single<AccountResult> getAccount(boolean forceRefresh);

    Single<String> getAccountAttribute(AttributeName attributeName);

    Single<Boolean> updateAccountAttribute(AttributeName attributeName, String value);

    Single<Boolean> deleteAccountAttribute(AttributeName attributeName);

    Single<Boolean> isAuthenticated();

    Single<String> getAuthenticationHeader();

    /**
     * Yields a list of header strings, unlike the single String returned by
     * getAuthenticationHeader.
     */
    Single<List<String>> getAuthenticationWithRefreshHeader();

    Single<Boolean> signOut();
}
