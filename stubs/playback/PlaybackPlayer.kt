// Stand-in for the video kit's ad player, as its IMA handler (see BlazeImaHandler) makes one.
package playback

interface PlaybackPlayer : player.Player
