/*
 * Reads the full body at a URL as UTF-8 text, with the same limits and steps as DownloadUtil.
 */
package com.calbeto.service.json.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Loads the JSON text of a release from its URL (UTF-8).
 */
public class JSONLoader
{
	public String loadJSON(final URL url) throws IOException
	{
		final URLConnection connection = url.openConnection();
		connection.setConnectTimeout(15 * 1000);
		connection.setReadTimeout(10 * 1000);
		// The stream is closed by try-with-resources, even when reading fails.
		try (InputStream in = connection.getInputStream())
		{
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, read);
			}
			// Decoding only after all chunks are in keeps a UTF-8 character that was split between
			// reads whole.
			return out.toString("UTF-8");
		}
	}
}
