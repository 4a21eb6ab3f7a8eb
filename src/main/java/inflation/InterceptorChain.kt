/*
 * Passes a view inflation request through an ordered list of interceptors, with a
 * FallbackInterceptor always added last. proceed gives the request to the first interceptor
 * together with an IndexedInterceptorChain set to index 1, so each step can hand on to the next.
 * The companion keeps one shared chain, created on the first get with no extra interceptors.
 */
package inflation

import app.view.ViewFactory
import chain.IndexedInterceptorChain
import inflater.FallbackInterceptor

class InterceptorChain(val interceptors: List<Interceptor>) {
    fun proceed(request: InflateRequest): InflateResult? {
        // The init block always adds the fallback, so the size is at least 1 for every instance.
        if (interceptorChain.size > 0) {
            val next = IndexedInterceptorChain(interceptorChain, 1, request)
            return interceptorChain[0].intercept(next)
        } else
            throw AssertionError("no interceptors added to the chain")
    }

    /**
     * This is set only in init, to the given interceptors followed by the fallback.
     */
    val interceptorChain: List<Interceptor>

    companion object {
        private val reflectiveFallbackViewCreator: ViewFactory by lazy(ReflectiveFallbackViewCreator)
        private var instance: InterceptorChain? = null

        fun get(): InterceptorChain {
            // The field is read once into a local so that the check and the return use the same
            // value.
            val thisInstance: InterceptorChain? = instance

            return if (thisInstance != null) {
                thisInstance
            }
            else {
                // With an empty list, the shared chain holds only the fallback interceptor.
                val newInstance = InterceptorChain(ArrayList<Interceptor>().toList())
                instance = newInstance
                newInstance
            }
        }
    }

    init {
        // The fallback interceptor always runs after the given ones
        interceptorChain = (interceptors + FallbackInterceptor()).toMutableList()
    }
}
