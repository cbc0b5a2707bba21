// Stand-in for the host's XML chat filter. A chat line may be sent as an XML document (possibly
// after a paragraph separator, U+2029): the text shown is the text of the document outside its
// <extra> elements, each <medal .../> element is a common medal given by its attributes (imgKey,
// pos, priority, imgWidth, imgHeight), and <actmedal url="..."/> is the activity medal. A line
// that is not XML, or does not parse, is kept as its own text.
package com.yy.mobile.richtext;

import com.yy.mobile.util.log.MLog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class XmlFilter {
    private static final String TAG = "XmlFilter";

    /** Whether the text looks like an XML line: it starts with '<' and ends with '>'. */
    public static boolean checkValid(String text) {
        if (text == null) {
            return false;
        }
        String trimmed = strip(text);
        return trimmed.length() > 1 && trimmed.charAt(0) == '<' && trimmed.charAt(trimmed.length() - 1) == '>';
    }

    public static XmlChannelMessage parseNobleChannelMessage(String text) {
        XmlChannelMessage message = new XmlChannelMessage();
        if (checkValid(text)) {
            Document doc = parserXml(strip(text));
            if (doc != null) {
                parseNobleChannelMessage(message, doc, text);
            }
        }
        if (message.text == null || message.text.isEmpty()) {
            message.text = text;
        }
        return message;
    }

    /** Reads the text and the medals of a parsed XML line into message, and returns it. */
    public static XmlChannelMessage parseNobleChannelMessage(XmlChannelMessage message, Document doc, String text) {
        Element root = doc.getDocumentElement();
        StringBuilder shown = new StringBuilder();
        appendText(root, shown);
        message.text = shown.toString().trim();

        NodeList medals = root.getElementsByTagName("medal");
        for (int i = 0; i < medals.getLength(); i++) {
            NamedNodeMap attributes = medals.item(i).getAttributes();
            Map<String, String> medal = new LinkedHashMap<>();
            for (int j = 0; j < attributes.getLength(); j++) {
                medal.put(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue());
            }
            if (message.commonMedals == null) {
                message.commonMedals = new ArrayList<>();
            }
            message.commonMedals.add(medal);
        }

        NodeList actMedals = root.getElementsByTagName("actmedal");
        if (actMedals.getLength() > 0) {
            message.actMedalUrl = ((Element) actMedals.item(0)).getAttribute("url");
        }
        return message;
    }

    /** The parsed document, or null when the text is not well-formed XML. */
    protected static Document parserXml(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (Exception e) {
                MLog.warn(TAG, "doctype stays allowed: %s", e);
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(null);
            return builder.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            MLog.warn(TAG, "not an XML line: %s", e);
            return null;
        }
    }

    private static void appendText(Node node, StringBuilder out) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                out.append(child.getNodeValue());
            } else if (child.getNodeType() == Node.ELEMENT_NODE && !"extra".equals(child.getNodeName())) {
                appendText(child, out);
            }
        }
    }

    private static String strip(String text) {
        String trimmed = text.trim();
        if (!trimmed.isEmpty() && trimmed.charAt(0) == '\u2029') {
            trimmed = trimmed.substring(1).trim();
        }
        return trimmed;
    }
}
