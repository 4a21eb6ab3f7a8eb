/*
 * Turns a SMIL string into a Playlist. stringToDoc parses the text into a DOM Document, switching
 * off external entity and external DTD loading where the parser supports those features.
 * parsePlaylist hands that Document and the base URL to a ParserSelectorSMILImpl. When XML parsing
 * fails, the stack trace is printed and a null Document is passed on.
 */
package com.calbeto.pdk.renderer;

import com.calbeto.pdk.renderer.parsers.IPlaylistParser;
import com.calbeto.pdk.smil.api.shared.SmilParseLogger;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.impl.server.ParserSelectorSMILImpl;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PlaylistParserJavaNative implements IPlaylistParser {
    
    /**
     * One SMIL parser is built per instance and reused by every parsePlaylist call; its logger
     * prints each message with its class and component to standard output.
     */
    final ParserSelectorSMILImpl parser = new ParserSelectorSMILImpl(
            new SmilParseLogger() {
                @Override
                public void error(String m, String c, String com) {
                    System.out.println("Error message " + m + ", class " + c + " component " + com);
                }

                @Override
                public void warn(String m, String c, String com) {
                    System.out.println("Error message " + m + ", class " + c + " component " + com);
                }
            });;

    /**
     * Swallows ParserConfigurationException, so a factory that lacks a feature still builds a
     * document builder, with that feature left at the implementation's default.
     */
    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException e) {
            // feature not supported by this parser implementation
        }
    }

    private Document stringToDoc(String xmlStr) {
        DocumentBuilder docBuilder = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // keep external entities and DTDs from being resolved
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            docBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        try {
            // The StringReader inside an InputSource makes the parser read the given text directly
            // rather than resolve a file or URL.
            return docBuilder.parse(new InputSource(new StringReader(xmlStr)));
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        return null;        
        
    }

    @Override
    public Playlist parsePlaylist(String smil, String baseUrl) {
        return parser.parse(stringToDoc(smil), baseUrl);
        
    }
}
