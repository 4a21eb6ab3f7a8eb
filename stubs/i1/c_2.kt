// i1.c_2: the Compose runtime's ComposableLambdaImpl (androidx.compose.runtime.internal), under the
// minified name the decompiled code uses; its constructor takes the block first, as the code calls it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package i1

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

class c_2 private constructor(internal val impl: ComposableLambdaImpl) : ComposableLambda by impl {
    constructor(block: Any, key: Int, tracked: Boolean) : this(ComposableLambdaImpl(key, tracked, block))
}
