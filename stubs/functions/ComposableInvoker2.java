// functions.ComposableInvoker2: Kotlin's Function2 (kotlin.jvm.functions.Function2), under the name
// the decompiled code uses; Kotlin and Java callers implement, cast to and invoke it.
package functions;

import kotlin.jvm.functions.Function2;

public interface ComposableInvoker2 extends Function2<Object, Object, Object> {
}
