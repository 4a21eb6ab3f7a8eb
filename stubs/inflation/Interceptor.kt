// inflation.Interceptor: ViewPump's Interceptor (io.github.inflationx.viewpump), on the tree's own
// InflateRequest/InflateResult: one step of inflating a view, which may hand on to the chain.
package inflation

interface Interceptor {
    fun intercept(chain: Chain): InflateResult

    interface Chain {
        fun request(): InflateRequest
        fun proceed(request: InflateRequest): InflateResult
    }
}
