/*
 * Drives an XmlPullParser over a UTF-8 stream and reports the document start, each start tag and
 * each end tag to a listener. It passes the live parser so the callback can read the current tag.
 * Text and other events are skipped. The stream is closed however parsing ends, and the listener
 * gets XML_END last.
 */
package com.misabex.blindLibrary.utils;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLUtils {
    public static final String XML_START = "xml_start";
    public static final String XML_END = "xml_end";
    public static final String XML_TAG_START = "xml_tag_start";
    public static final String XML_TAG_END = "xml_tag_end";

    public void xmlPullParser(InputStream stream, XmlPullParserListener listener) {
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        try {

            parser.setInput(stream, "UTF-8");             //设置输入流 并指明编码方式

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        listener.onXmlPullState(XML_START, parser);
                        break;
                    case XmlPullParser.START_TAG:
                        listener.onXmlPullState(XML_TAG_START, parser);
                        break;
                    case XmlPullParser.END_TAG:
                        listener.onXmlPullState(XML_TAG_END, parser);
                        break;
                }
                // next() moves the parser on, so a listener must read tag data during its
                // callback, not afterwards.
                eventType = parser.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs after the finally block, so XML_END still reaches the listener when parsing stopped
        // on an exception.
        listener.onXmlPullState(XML_END, parser);
    }

    public interface XmlPullParserListener {
        void onXmlPullState(String str, XmlPullParser parser);
    }
}
