// consent.TransportEvent: Datatransport's event (com.google.android.datatransport.runtime.EventInternal,
// its AutoValue form) as the decompiled code builds it, with the product and experiment
// fields of the newer version the code is written against.
package consent

import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal

class TransportEvent(
    private val transportName: String,
    private val code: Int?,
    private val encodedPayload: EncodedPayload,
    private val eventMillis: Long,
    private val uptimeMillis: Long,
    private val autoMetadata: Map<String, String>,
    val productId: Int?,
    val pseudonymousId: String?,
    val experimentIdsClear: ByteArray?,
    val experimentIdsEncrypted: ByteArray?,
) : EventInternal() {
    override fun getTransportName() = transportName
    override fun getCode() = code
    override fun getEncodedPayload() = encodedPayload
    override fun getEventMillis() = eventMillis
    override fun getUptimeMillis() = uptimeMillis
    override fun getAutoMetadata() = autoMetadata
}
