/*
 * Returns a native ad for a request, taking it from the shared cache when one is present and
 * otherwise asking the SDK's handler, with failures turning into a null result.
 */
package ads.nativeloader

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.util.Collections
import kotlin.coroutines.cancellation.CancellationException

object NativeAdLoader {
    // Ads keyed by the hash code of their request data; an entry is removed when it is handed out
    @JvmField
    val cache = Collections.synchronizedMap(mutableMapOf<Any, BlazeGoogleCustomNativeAdModel>())

    suspend fun loadAd(data: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel? {
        val cachedAd: BlazeGoogleCustomNativeAdModel?
        try {
            // remove both returns and deletes the entry, so a cached ad is handed out at most
            // once; any failure here falls through to the handler.
            cachedAd = cache.remove(data.hashCode())
            if (cachedAd != null) {
                return cachedAd
            }
        } catch (e: Throwable) {
        }

        val handler = BlazeSDK.googleSelviNiaHandler
        if (handler == null) {
            return null
        }
        try {
            val ad = handler.provideAd(data)
            return ad
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }

        return null
    }
}
