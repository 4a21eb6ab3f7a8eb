package com.calbeto.adk.player.di.playerthreadcontrol.callable;

/**
 * The result of a media control call run on the player thread: a boolean or an int, as the call
 * type gives.
 */
public class CallablePayload
{
    private boolean booleanValue;
    private int intValue;

    public boolean getBooleanValue()
    {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue)
    {
        this.booleanValue = booleanValue;
    }

    public int getIntValue()
    {
        return intValue;
    }

    public void setIntValue(int intValue)
    {
        this.intValue = intValue;
    }
}
