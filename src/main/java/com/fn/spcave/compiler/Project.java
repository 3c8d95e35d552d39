/*
 * Parses the project XML into a list of locales, kept in document order, and then loads and
 * registers each plugin class it names. Construction throws ScException if the file cannot be
 * parsed or any plugin cannot be created. The file-lookup methods then choose between a locale's
 * own variant of a file and the plain one.
 */
package com.fn.spcave.compiler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The project file: its locales, in file order, and the plugins it registers.
 */
public class Project {

	private List locales = new ArrayList();

	public Project( File file ) throws ScException {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setIgnoringComments(true);
			// Turning off both external entity features means the parser does not pull in external
			// general or parameter entities.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(file);
		} catch( Exception e ) {
			throw new ScException("Error reading project file '"+file.getPath()+"': "+e.getMessage());
		}

		// Matches locale elements at any depth under the root. A missing name becomes "", a
		// missing encoding becomes UTF-8, and a missing default becomes false.
		NodeList nodeList = document.getDocumentElement().getElementsByTagName("locale");
		for( int i = 0; i < nodeList.getLength(); i++ ) {
			Element element = (Element)nodeList.item(i);
			locales.add(new Locale(XMLUtils.getTagAttrib(element, "name", ""),
				XMLUtils.getTagAttrib(element, "encoding", "UTF-8"),
				XMLUtils.getTagAttrib(element, "default", false)));
		}

		nodeList = document.getDocumentElement().getElementsByTagName("plugin");
		for( int i = 0; i < nodeList.getLength(); i++ ) {
			String className = XMLUtils.getTagAttrib((Element)nodeList.item(i), "class", "");
			Plugin plugin;
			try {
				// The class needs a public no-argument constructor. The failed cast to Plugin is
				// inside the try, so it is also reported as ScException.
				plugin = (Plugin)Class.forName(className).getConstructor().newInstance();
			} catch( Exception e ) {
				throw new ScException(file.getPath()+": Error loading plugin '"+className+"': "+e);
			}
			// Each plugin registers as soon as it loads, so plugins listed before a failing one
			// stay registered.
			plugin.register();
		}
	}

	public List getLocales() {
		return locales;
	}

	/**
	 * Returns null when the project has no such locale.
	 */
	public Locale getLocale( String name ) {
		for( int i = 0; i < locales.size(); i++ ) {
			Locale locale = (Locale)locales.get(i);
			// If two locales share a name, the first in file order wins.
			if( locale.getName().equals(name) )
				return locale;
		}
		return null;
	}

	/**
	 * The locale's own variant of a file where it exists, else the plain one: "news.xml" for
	 * locale "cs" gives "news_cs.xml".
	 */
	public File getIntlFile( File dir, Locale locale, String name ) {
		if( locale != null ) {
			// Uses the last dot, so "a.b.txt" becomes "a.b_cs.txt". A name with no dot, such as
			// "README", becomes "README_cs".
			int dotPos = name.lastIndexOf('.');
			if( dotPos < 0 ) dotPos = name.length();
			File f = new File(dir, name.substring(0, dotPos)+'_'+locale.getName()+name.substring(dotPos));
			if( f.exists() )
				return f;
		}
		// Returned even when this plain file does not exist either.
		return new File(dir, name);
	}

	public SourceReader openIncludedFile( File dir, Locale locale, String name ) throws ScException {
		return new ChainedSourceReader(getIntlFile(dir, locale, name), locale);
	}

}
