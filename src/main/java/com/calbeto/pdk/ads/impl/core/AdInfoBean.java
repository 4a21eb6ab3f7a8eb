package com.calbeto.pdk.ads.impl.core;

/**
 * Position and kind of one ad: its smil index, its index within its slot type, and that type.
 */
public class AdInfoBean
{
    private int smilIndex;
    private int slotIndex;
    private AdType type;

    /**
     * The index of the ad in the slot according to the server/client of the type cue point and is against the
     * playlist.
     *
     * @return ad index within type cue point
     */
    public int getSlotIndex()
    {
        return slotIndex;
    }

    /**
     * the actual index in the smil of the active ad
     *
     * @return index in the smil of the active ad
     */
    public int getSmilIndex()
    {
        return smilIndex;
    }

    public AdType getType()
    {
        return type;
    }

    public void setSlotIndex(int slotIndex)
    {
        this.slotIndex = slotIndex;
    }

    public void setSmilIndex(int smilIndex)
    {
        this.smilIndex = smilIndex;
    }

    public void setType(AdType type)
    {
        this.type = type;
    }
}
