// functions.Function2: Kotlin's Function2 (kotlin.jvm.functions.Function2), under the name the
// decompiled code uses; Java callers implement it and pass it on.
package functions;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
