/*
 * Holds a prefix and URI pair as public fields, set directly, through the two-argument
 * constructor, or by subclasses calling initialize.
 */
package com.calbeto.pdk.smil.api.shared.data;

public class NameSpace
{
    public String prefix;
    public String uri;

    public NameSpace()
    {}

    protected void initialize(String prefix, String uri)
    {
        this.prefix = prefix;
        this.uri = uri;
    }

    public NameSpace(String prefix, String uri)
    {
        initialize(prefix, uri);
    }
}
