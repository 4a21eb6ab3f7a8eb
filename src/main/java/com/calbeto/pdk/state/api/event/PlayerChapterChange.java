package com.calbeto.pdk.state.api.event;

/**
 * The event that is fired on a chapter change in the smil file
 */
public class PlayerChapterChange {
    private final PlayerChapterChangeData playerChapterChangeData;
    /**
     * The zero default is always overwritten by the constructor.
     */
    private int smilIndex = 0;

    /**
     * Both the smil index and the change data are supplied by the caller; nothing here checks that
     * they agree with each other.
     */
    public PlayerChapterChange(PlayerChapterChangeData playerChapterChangeData, int smilIndex){
        this.playerChapterChangeData = playerChapterChangeData;
        this.smilIndex = smilIndex;
    }

    public PlayerChapterChangeData getPlayerChapterChangeData() {
        return playerChapterChangeData;
    }

    public int getSmilIndex() {
        return smilIndex;
    }

}
