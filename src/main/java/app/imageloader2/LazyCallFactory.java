/*
 * Defers to a lazily held OkHttp Call.Factory. Each newCall reads the holder's value and passes
 * the request to it, so the real factory is not needed when this one is built.
 */
package app.imageloader2;

import app.util4.SafeLazy;

import okhttp3.Call;
import okhttp3.Request;

public final class LazyCallFactory implements Call.Factory {
    public final SafeLazy delegate;

    public LazyCallFactory(SafeLazy safeLazy) {
        this.delegate = safeLazy;
    }

    @Override // okhttp3.Call.Factory
    public final Call newCall(Request request) {
        return ((Call.Factory) this.delegate.getValue()).newCall(request);
    }
}
