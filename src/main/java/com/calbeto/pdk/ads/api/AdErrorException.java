/*
 * Checked exception that ad plugins hand to error listeners as the event value; each constructor
 * passes its message and cause straight to Exception.
 */
package com.calbeto.pdk.ads.api;

public class AdErrorException extends Exception
{
    public AdErrorException() {}

    public AdErrorException(String message)
    {
        super(message);
    }

    public AdErrorException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public AdErrorException(Throwable cause)
    {
        super(cause);
    }
}
