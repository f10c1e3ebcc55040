/*
 * XML helpers for Tomcat configuration files. A caller parses a file into a DOM, edits it, and
 * writes it back over the same path with four-space indenting. A node can be found by an attribute
 * value, and installer comments are built from the langpack.
 */
package com.redhat.installer.installation.util;

import com.izforge.izpack.installer.AutomatedInstallData;

import java.io.IOException;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TomcatUtils
{
    public static Document getXmlDocument(Path path) throws ParserConfigurationException, IOException, SAXException
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(path.toFile());
    }

    /**
     * Writes the document back indented; the whitespace-only text nodes of the old layout are
     * dropped first so that the indenting is not doubled.
     */
    public static void writeXmlDocumentToFile(Document xml, Path path) throws TransformerException, XPathExpressionException
    {
        // Selects every text node whose normalized content is empty, which means the node holds
        // only whitespace.
        NodeList blanks = (NodeList) XPathFactory.newInstance().newXPath()
                .evaluate("//text()[normalize-space(.)='']", xml, XPathConstants.NODESET);
        for (int i = 0; i < blanks.getLength(); i++)
        {
            Node blank = blanks.item(i);
            blank.getParentNode().removeChild(blank);
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // Sets the indent width through the extension property read by the JDK's built-in
        // transformer; INDENT alone leaves the width to the default.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        transformer.transform(new DOMSource(xml), new StreamResult(path.toFile()));
    }

    /** The first node of the list whose attribute has the given value, or null. */
    public static Node findNodeWithAttribute(NodeList nodes, String attribute, String value)
    {
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            // Nodes with no attributes, such as text and comment nodes, yield null here and are
            // passed over. The value match is exact and case-sensitive.
            Node attributeNode = node.hasAttributes() ? node.getAttributes().getNamedItem(attribute) : null;
            if (attributeNode != null && attributeNode.getNodeValue().equals(value))
            {
                return node;
            }
        }
        return null;
    }

    public static Comment createInstallerComment(Document xml)
    {
        // The text comes from the singleton install data's langpack, so the langpack must be
        // loaded before any comment is created.
        return xml.createComment(AutomatedInstallData.getInstance().langpack.getString("tomcat.installer.comment"));
    }
}
