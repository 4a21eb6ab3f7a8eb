package session.coroutines;

import app.dispatch4.CallbackDispatcher;
import app.http.HttpClientConfigurator;
import java.util.Map;
import kotlinx.serialization.modules.SerializersModule;

public final class SessionHolder {
    // The serializers modules the HTTP client decodes with, by name ("cmsSerializers").
    public final Map<String, SerializersModule> serializersModules;
    // The HTTP client (built without cookie support) that the remote data sources call.
    public final io.ktor.client.HttpClient client;
    public final io.ktor.client.HttpClient fallbackLazy;

    public SessionHolder(Map<String, SerializersModule> serializersModules) {
        this.serializersModules = serializersModules;
        // The two clients differ only in the boolean flag, and each one keeps a reference back to
        // this holder.
        this.client = bz.k.a(new HttpClientConfigurator(false, this));
        this.fallbackLazy = bz.k.a(new HttpClientConfigurator(true, this));
        // The lazy value is discarded, so it is built and never read.
        bz.k.a(new CallbackDispatcher(13));
    }
}
