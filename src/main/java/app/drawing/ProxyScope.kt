package app.drawing

import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Lambda

/**
 * Scope proxy that delegates to another scope and wraps handler functions in LambdaNode.
 *
 * Delegates density properties to [delegate] and captures the last wrapped function.
 */
class ProxyScope : Density {

    /**
     * Must be assigned before getScale or getDensity, or the lateinit access throws.
     */
    lateinit var delegate: BuildDrawCacheParams

    var lastHandler: LambdaNode? = null

    override val fontScale: Float get() {
        return delegate.density.fontScale
    }

    override val density: Float get() {
        return delegate.density.density
    }

    /**
     * Wraps a function in a LambdaNode and stores it as lastHandler.
     */
    fun wrapFunction(function: Function1<*, *>): LambdaNode {
        val node = LambdaNode()
        // Throws ClassCastException if the function is not a Lambda subclass.
        node.function = function as Lambda<*>
        // Only the most recent node is kept; each call replaces the previous one.
        lastHandler = node
        return node
    }
}
