// app.dispatch.StreamEventCallbackV29: media3's DefaultAudioSink.StreamEventCallbackV29 (private in
// the library), as app/tasks2's AudioTrackCallback uses it: it holds the audio sink.
package app.dispatch

class StreamEventCallbackV29(@JvmField val audioSink: Any)
