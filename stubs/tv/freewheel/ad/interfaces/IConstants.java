// Stand-in for the FreeWheel ad SDK (tv.freewheel.ad), an ad service that is not rebuilt: only
// the members the player kit calls. Its ad server has no ads: a request completes with every
// slot empty, and an empty slot ends as soon as it is played.
package tv.freewheel.ad.interfaces;

public interface IConstants {
    int ID_TYPE_FW();

    int ID_TYPE_CUSTOM();

    int VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED();

    int VIDEO_ASSET_DURATION_TYPE_EXACT();

    int TIME_POSITION_CLASS_PREROLL();

    int TIME_POSITION_CLASS_MIDROLL();

    int TIME_POSITION_CLASS_POSTROLL();

    String EVENT_REQUEST_COMPLETE();

    String EVENT_SLOT_ENDED();

    String INFO_KEY_SUCCESS();

    String INFO_KEY_CUSTOM_ID();
}
