// composable.ComposableLambda: the Compose runtime's ComposableLambdaImpl
// (androidx.compose.runtime.internal) under the name the decompiled code uses; its constructor
// takes the block first, as the code calls it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package composable

import androidx.compose.runtime.internal.ComposableLambdaImpl

class ComposableLambda private constructor(internal val impl: ComposableLambdaImpl) :
    androidx.compose.runtime.internal.ComposableLambda by impl {
    constructor(block: Any, key: Int, tracked: Boolean) : this(ComposableLambdaImpl(key, tracked, block))
}
