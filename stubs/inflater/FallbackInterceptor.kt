// inflater.FallbackInterceptor: ViewPump's internal FallbackViewCreationInterceptor
// (io.github.inflationx.viewpump), the chain's last step: the request's fallback view creator builds
// the view.
package inflater

import inflation.InflateResult
import inflation.Interceptor

class FallbackInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        val view = request.fallbackViewCreator.onCreateView(request.parent, request.name, request.context, request.attrs)
        return InflateResult(view, view?.javaClass?.name ?: request.name!!, view?.context ?: request.context!!, request.attrs)
    }
}
