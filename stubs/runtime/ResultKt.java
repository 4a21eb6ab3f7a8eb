// runtime.ResultKt: kotlin.ResultKt (throwOnFailure, and its minified name j), under the name the
// decompiled Java code uses; each hands on to the Kotlin runtime.
package runtime;

public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void j(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
