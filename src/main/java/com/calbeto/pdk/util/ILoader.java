/*
 * Loads the content at a URL and reports the outcome through an ILoaderCallback.
 */
package com.calbeto.pdk.util;

public interface ILoader<E> {

    void load(String url, ILoaderCallback<E> iLoaderCallback);
}
