// app.dispatch.PlayerController: media3's DefaultAudioSink.StreamEventCallbackV29 (private in the
// library), under the name app/tasks2's AudioTrackCallback uses: it holds the audio sink (player).
package app.dispatch

class PlayerController(@JvmField val player: Any)
