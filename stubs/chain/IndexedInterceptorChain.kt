// chain.IndexedInterceptorChain: ViewPump's internal interceptor chain (io.github.inflationx.viewpump),
// under the name the tree's copy of ViewPump (inflation.InterceptorChain) calls: it hands its request
// to the interceptor at [index], which proceeds through the link after it.
package chain

import inflation.InflateRequest
import inflation.InflateResult
import inflation.Interceptor

class IndexedInterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int,
    private val request: InflateRequest,
) : Interceptor.Chain {
    override fun request(): InflateRequest = request

    override fun proceed(request: InflateRequest): InflateResult {
        if (index >= interceptors.size) throw AssertionError("no interceptors added to the chain")
        return interceptors[index].intercept(IndexedInterceptorChain(interceptors, index + 1, request))
    }
}
