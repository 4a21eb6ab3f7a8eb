// consent.EncodedPayload: com.google.android.datatransport.runtime.EncodedPayload, under the name the decompiled code uses.
package consent

typealias EncodedPayload = com.google.android.datatransport.runtime.EncodedPayload
