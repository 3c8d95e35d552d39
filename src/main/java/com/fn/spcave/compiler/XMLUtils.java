/*
 * Small DOM helpers for reading text content and typed attributes from XML elements, falling back
 * to a caller's default when an attribute is absent.
 */
package com.fn.spcave.compiler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUtils
{
	static public boolean isBlankText(String str)
	{
		String s = str.trim();
		if (s.length() == 0)
			return true;
		return false;
	}
	static public String getTrimmedData(Element element) throws ScException
	{
        // Joins the trimmed text and CDATA children and skips comments; any other child, such as a
        // nested element, throws. For <t> a <!--x--> b </t> the result is "ab".
        StringBuffer sb = new StringBuffer();
		NodeList nodeList = element.getChildNodes();
		int len = nodeList.getLength();
		for (int i = 0; i < len; i++) {
			Node node = nodeList.item(i);
			switch (node.getNodeType()) {
				case Node.CDATA_SECTION_NODE:
				case Node.TEXT_NODE:
					sb.append(node.getNodeValue().trim());
					break;
				case Node.COMMENT_NODE:
				case Node.ATTRIBUTE_NODE:
					break;
				default:
					throw new ScException("Invalid data section");
			}
		}
        return sb.toString();
	}
	
	static public int getTagAttrib(Element element, String attrib, int dflt)
	{
		String sv = element.getAttribute(attrib);
	    int v = dflt;
	    // getAttribute yields an empty string for a missing attribute; both that and any text
	    // Integer.parseInt rejects leave dflt.
	    if (!sv.equals(""))
			try {
			   	v = Integer.parseInt(sv);
			} catch (Exception e) {}
	    return v;
	}
	
	static public String getTagAttrib(Element element, String attrib, String dflt)
	{
		if (element.hasAttribute(attrib))
			return element.getAttribute(attrib);
        return dflt;
	}

	static public boolean getTagAttrib(Element element, String attrib, boolean dflt)
	{
 		if (element.hasAttribute(attrib)) {
			String s = element.getAttribute(attrib);
			// Matching ignores case. A value such as "yes" matches neither set and returns dflt.
			if (s.equalsIgnoreCase("on") || s.equalsIgnoreCase("true") || s.equalsIgnoreCase("1"))
				return true;
			if (s.equalsIgnoreCase("off") || s.equalsIgnoreCase("false") || s.equalsIgnoreCase("0"))
				return false;
        }
        return dflt;
	}
}
