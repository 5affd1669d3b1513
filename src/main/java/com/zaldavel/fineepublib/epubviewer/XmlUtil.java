/*
 * Parses an XML stream with a namespace-aware SAX reader and sends the events either straight to a
 * content handler or through a filter. External entities and DTD loading are switched off where
 * the parser allows it. Parse and read errors are logged rather than thrown, so the caller keeps
 * whatever the handler collected before the failure. A null stream does nothing.
 */
package com.zaldavel.fineepublib.epubviewer;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

public class XmlUtil {

    /**
     * When xmlFilter is non-null, contentHandler must itself be an XMLFilterImpl, or the cast
     * throws ClassCastException. It is given the reader as its parent, and the parse is started
     * from xmlFilter.
     */
    public static void parseXml(InputStream inputStream, ContentHandler contentHandler, XMLFilterImpl xmlFilter) {
        if (inputStream != null) {
            try {
                // The content handlers match elements by namespace, which not every platform's
                // default parser reports.
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XMLReader reader = factory.newSAXParser().getXMLReader();
                // don't resolve external entities, nor fetch a DOCTYPE's DTD
                try {
                    reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                } catch (SAXException ignored) {
                    // the parser doesn't support these features
                }
                reader.setContentHandler(contentHandler);
                try {
                    InputSource is = new InputSource(inputStream);
                    // The parser is told that the byte stream is UTF-8.
                    is.setEncoding("UTF-8");
                    if (xmlFilter != null) {
                        ((XMLFilterImpl) contentHandler).setParent(reader);
                        xmlFilter.parse(is);
                    } else {
                        reader.parse(is);
                    }
                } finally {
                    // This runs in a finally block, so the stream is closed whether parsing
                    // succeeds or fails, and callers must not read from it afterwards.
                    inputStream.close();
                }
            } catch (ParserConfigurationException e) {
                // If the parser can't be configured, only a stack trace is printed and nothing is
                // parsed.
                e.printStackTrace();
            } catch (IOException e) {
                Log.e("SimpleEpubViewer", "Error reading XML file ", e);
            } catch (SAXException e) {
                Log.e("SimpleEpubViewer", "Error parsing XML file ", e);
            }
        }
    }
}
