/*
 * Fetches a release URL with fixed timeouts, parses the response as XML with external entity
 * loading turned off where supported, and returns the document written back out as a string. get
 * drives the sequence: it checks the caller's cancel flag before connecting and again once the
 * response stream is open, then parses, then disconnects and closes the stream on every exit. A
 * response that is not well-formed XML fails with SAXException rather than being returned.
 */
package com.calbeto.pdk.smil.service.impl.server;

import com.calbeto.util.log.debug.Debug;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.CancellationException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class Downloader
{
    /**
     * get polls this only before connecting and after the response stream opens; a cancel during
     * parsing is not seen.
     */
    public interface CanCancel {

    	boolean isCanceled();

		void cancel();
    }

    /**
     * The returned text is the parsed DOM serialised again, so its formatting can differ from the
     * bytes received, and it is null if serialising fails.
     */
    private String downloadValidateXmlString(InputStream inputStream) throws IOException, SAXException,
                                                                      ParserConfigurationException
    {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        disableExternalEntities(dbFactory);
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        Document d = dBuilder.parse(inputStream);
        String xmlString = getStringFromDocument(d);
        Debug.get().log("Downloaded SMIL XML: " + xmlString);
        return xmlString;
    }

    // Keeps the downloaded XML from pulling in external entities or DTDs, where the parser allows it
    private static void disableExternalEntities(DocumentBuilderFactory dbFactory)
    {
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd"};
        for (String feature : features)
        {
            try
            {
                dbFactory.setFeature(feature, false);
            } catch (ParserConfigurationException ex)
            {
                // the parser does not support this feature
            }
        }
    }

    private URLConnection getConnection(URL releaseURI) throws IOException
    {
        // Copies the URL through its string form before opening it; the timeouts below are in
        // milliseconds, so 10000 ms for a stalled read and 15000 ms for connecting.
        URL url = new URL(releaseURI.toString());
        URLConnection connection = url.openConnection();

        int readTimeout = 10 * 1000;
        connection.setReadTimeout(readTimeout);

        int connectionTimeout = 15 * 1000;
        connection.setConnectTimeout(connectionTimeout);

        if (connection instanceof HttpURLConnection)
        {
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            httpConnection.setRequestMethod("GET");
        }

        connection.setDoInput(true);
        connection.connect();

        return connection;
    }

    /**
     * Uses a default identity Transformer; on TransformerException it prints the stack trace and
     * returns null, which get passes on to its caller.
     */
    private String getStringFromDocument(Document doc)
    {
        try
        {
            DOMSource domSource = new DOMSource(doc);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            transformer.transform(domSource, result);
            return writer.toString();
        } catch (TransformerException ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    public String get(URL releaseURI, CanCancel canCancel) throws IOException, ParserConfigurationException, SAXException, CancellationException
    {
    	if (canCancel.isCanceled()) {
    		throw new CancellationException();
    	}

        // Both start null so the finally block can tell how far the try got; if getConnection
        // throws, cleanup skips both.
        InputStream is = null;
        URLConnection connection = null;
        try
        {
            connection = getConnection(releaseURI);
            is = connection.getInputStream();
        	if (canCancel.isCanceled()) {
        		throw new CancellationException();
        	}

            return downloadValidateXmlString(is);
        } finally
        {
            // Runs on every exit, including the CancellationException above; a close failure is
            // only logged as a warning, so it cannot replace the result or the exception in
            // flight.
            if ((connection instanceof HttpURLConnection))
            {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.disconnect();
            }

            if (is != null)
            {
                try
                {
                    is.close();
                } catch (IOException ex)
                {
                    Debug.get().warn(ex.getMessage(), Downloader.class.toString());
                }
            }

        }

    }
}
