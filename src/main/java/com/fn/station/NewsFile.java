/*
 * Parses a news XML file into a list of entries. The constructor builds a DOM and treats each
 * element child of the root as one entry. NewsEntry reads the date attributes and the title, descr
 * and body children. Blank text between elements is skipped, while non-blank text or other node
 * kinds raise ScException. Callers walk the entries in file order through getIterator.
 */
package com.fn.station;

import com.fn.spcave.compiler.ScException;
import com.fn.spcave.compiler.XMLUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class NewsFile
{
	/**
	 * One news item. Its text fields stay null when the matching child element is missing.
	 */
	public class NewsEntry
	{
		public String title;
	    public String descr;
	    public String body;
		public int day;
		public int month;
		public int year;

		 public NewsEntry(Element root) throws ScException
		{
			// Absent or non-numeric date attributes fall back to the defaults given here.
			day = XMLUtils.getTagAttrib(root, "day", 1);
			month = XMLUtils.getTagAttrib(root, "month", 1);
			year = XMLUtils.getTagAttrib(root, "year", 2002);

			NodeList nodeList = root.getChildNodes();
			int len = nodeList.getLength();
			for (int i = 0; i < len; i++) {
				Node node = nodeList.item(i);
				switch (node.getNodeType()) {
					case Node.ELEMENT_NODE:
						processElement((Element)node);	
						break;
					case Node.TEXT_NODE:
						// Non-blank text falls through to the default case and throws.
						if (XMLUtils.isBlankText(node.getNodeValue()))
							break;
					default:
					    throw new ScException("Error in news file: unexpected element");
				}
			}
		}
		
		 /**
		  * Child elements with other names are ignored, and a repeated name overwrites the earlier
		  * value.
		  */
		 private void processElement(Element element) throws ScException
		{
		    String name = element.getNodeName();
            if (name.equals("title")) {
                title = XMLUtils.getTrimmedData(element);
		    } else if (name.equals("descr")) {
				descr = XMLUtils.getTrimmedData(element);
            } else if (name.equals("body")) {
				body = XMLUtils.getTrimmedData(element);
			}
		}
	}
	
	private List news = new ArrayList();

	public NewsFile(File f) throws ScException
	{
		Document document;

		try {
	    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setIgnoringComments(true);
			factory.setIgnoringElementContentWhitespace(true);
			// External general and parameter entities are turned off before the builder is
			// created, since factory features apply to builders made afterwards.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    DocumentBuilder builder = factory.newDocumentBuilder();
		    document = builder.parse(f);
		} catch (SAXException sxe) {
			// A wrapped exception, if there is one, is reported in place of the SAX wrapper so
			// that its message reaches the error.
			Exception x = sxe;
			if (sxe.getException() != null) {
				x = sxe.getException();
			}
			x.printStackTrace();
			throw new ScException("Error generated during parsing: " + x.getMessage());
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
			throw new ScException("Parser with specified options can't be built");
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw new ScException("Error reading news '" + f.getPath() + "'");
		} catch (Exception e) {
			throw new ScException("Unknown exception in config parser: " + e.getMessage());
		}

		Element root = document.getDocumentElement();
		NodeList nodeList = root.getChildNodes();
		int len = nodeList.getLength();
		for (int i = 0; i < len; i++) {
			Node node = nodeList.item(i);
			switch (node.getNodeType()) {
				case Node.ELEMENT_NODE:
					// Every element child of the root becomes an entry, whatever its tag name.
					NewsEntry ne = new NewsEntry((Element)node);
					news.add(ne);
					break;
				case Node.TEXT_NODE:
					// Whitespace between entries is skipped; other text falls through and throws.
					if (XMLUtils.isBlankText(node.getNodeValue()))
						break;
				default:
				    throw new ScException("Error in news file: unexpected element");
			}
		}
	}

	Iterator getIterator()
	{
		return news.iterator();
	}
}
