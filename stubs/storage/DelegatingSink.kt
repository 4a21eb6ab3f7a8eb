// storage.DelegatingSink: okio's ForwardingSink (com.squareup.okio), under the name the decompiled
// disk cache's ErrorReportingSink extends.
package storage

open class DelegatingSink(delegate: okio.Sink) : okio.ForwardingSink(delegate)
