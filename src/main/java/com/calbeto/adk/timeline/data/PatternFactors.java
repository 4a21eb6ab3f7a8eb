/*
 * Immutable pair of an ad pattern type (pre-roll, mid-roll, post-roll or default) and a no-skip
 * flag, exposed through Media.getPatternFactors.
 */
package com.calbeto.adk.timeline.data;

public class PatternFactors
{
    public static enum Type
    {
        PRE_ROLL,
        MID_ROLL,
        POST_ROLL,
        DEFAULT
    }

    private final boolean noSkip;
    private final Type type;

    public PatternFactors( boolean noSkip, Type type )
    {
        this.noSkip = noSkip;
        this.type = type;
    }

    public Type getType()
    {
        return type;
    }

    public boolean noSkip()
    {
        return noSkip;
    }
}
