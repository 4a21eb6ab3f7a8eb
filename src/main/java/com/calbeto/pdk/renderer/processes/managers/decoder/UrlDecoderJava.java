package com.calbeto.pdk.renderer.processes.managers.decoder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decodes URI components with java.net.URLDecoder, as UTF-8.
 */
public class UrlDecoderJava implements IUrlDecoder
{
	@Override
	public String decodeComponent(String encodedValue)
	{
		if (encodedValue == null)
		{
			return null;
		}
		try
		{
			return URLDecoder.decode(encodedValue, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e)
		{
			// A malformed escape is kept as it came.
			return encodedValue;
		}
	}

	@Override
	public String decodeQueryString(String queryString)
	{
		// Decoding a component also decodes any encoded query separators inside it, so the whole
		// string ends up unencoded. It is decoded once: an encoded percent sign stays a percent
		// sign and is not read as the start of another escape.
		return decodeComponent(queryString);
	}
}
