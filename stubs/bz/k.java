// bz.k: Ktor's HttpClient { } builder (io.ktor.client.HttpClientJvmKt.HttpClient), under the name the
// decompiled code uses; the engine comes from the classpath (ktor-client-okhttp).
package bz;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientJvmKt;
import kotlin.jvm.functions.Function1;

public final class k {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static HttpClient a(Function1 block) {
        return HttpClientJvmKt.HttpClient(block);
    }
}
