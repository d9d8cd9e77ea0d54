/*
 * g_LoadConfig parses the whole text with the JDK DOM parser, then g_ToNode copies the document
 * element into ConfigNodes. Only element children are kept, so text, comments and whitespace
 * between tags are dropped. Any failure while building the parser or reading the text is rethrown
 * as one RuntimeException with the cause attached, so a caller gets either the full tree or an
 * exception.
 */
package com.galdatix.mysteryriddles;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * XML reader of the texture atlases: turns the text of an XML file into a Config, a tree of
 * ConfigNodes (element name, attributes, child elements). The parsing is the JDK's.
 */
class bb_config {
	public static Config g_LoadConfig(String t_xml) {
		Document t_doc;
		try {
			DocumentBuilderFactory t_factory = DocumentBuilderFactory.newInstance();
			t_factory.setNamespaceAware(false);
			DocumentBuilder t_builder = t_factory.newDocumentBuilder();
			// Rethrowing from error and fatalError makes any reported parse error abort the parse;
			// warnings are ignored.
			t_builder.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException t_x) {
				}
				public void error(SAXParseException t_x) throws SAXException {
					throw t_x;
				}
				public void fatalError(SAXParseException t_x) throws SAXException {
					throw t_x;
				}
			});
			t_doc = t_builder.parse(new InputSource(new StringReader(t_xml)));
		} catch (Exception t_e) {
			throw new RuntimeException("LoadConfig: the XML cannot be read: " + t_e.getMessage(), t_e);
		}
		return new Config(g_ToNode(t_doc.getDocumentElement()));
	}

	/**
	 * Recurses once per nested element and copies attributes as name and value strings in
	 * NamedNodeMap order.
	 */
	static ConfigNode g_ToNode(Element t_element) {
		ConfigNode t_node = new ConfigNode(t_element.getTagName());
		NamedNodeMap t_attributes = t_element.getAttributes();
		for (int t_i = 0; t_i < t_attributes.getLength(); t_i = t_i + 1) {
			Node t_a = t_attributes.item(t_i);
			t_node.attributes.put(t_a.getNodeName(), t_a.getNodeValue());
		}
		NodeList t_children = t_element.getChildNodes();
		for (int t_i = 0; t_i < t_children.getLength(); t_i = t_i + 1) {
			Node t_c = t_children.item(t_i);
			if (t_c.getNodeType() == Node.ELEMENT_NODE) {
				t_node.children.add(g_ToNode((Element)t_c));
			}
		}
		return t_node;
	}
}
