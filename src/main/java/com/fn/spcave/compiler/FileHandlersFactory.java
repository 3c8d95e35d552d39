/*
 * Maps file extensions, ignoring case, to shared handler instances built by reflection from class
 * names, and falls back to a copy handler for unregistered extensions. The static initializer
 * registers the five built-in types and swallows any failure.
 */
package com.fn.spcave.compiler;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class FileHandlersFactory {

	private static Map handlers = new HashMap();
	private static Map classes = new HashMap();
	private static FileHandler copyHandler = new CopyHandler();

	static {
		try {
			addHandler("scp", "com.fn.spcave.compiler.DummyHandler");
			addHandler("sch", "com.fn.spcave.compiler.DummyHandler");
			addHandler("scc", "com.fn.spcave.compiler.DummyHandler");
			addHandler("sct", "com.fn.spcave.compiler.TemplateHandler");
			addHandler("scs", "com.fn.spcave.compiler.ScriptHandler");
		} catch( Exception e ) {
		}
	}

	public static void addHandler( String fileType, String className ) throws ScException {
		fileType = fileType.toLowerCase();
		// Instances are cached by class name, so extensions mapped to the same class, such as the
		// three dummy types, share one object.
		FileHandler f = (FileHandler) classes.get(className);
		if( f == null ) {
			try {
				Class cl = Class.forName(className);
				Constructor cn = cl.getConstructor();
				f = (FileHandler) cn.newInstance(null);
				classes.put(className, f);
			} catch( Exception e ) {
				throw new ScException("Error adding handler '"+fileType+":"+className+"': "+e.getMessage());
			}
		}
		handlers.put(fileType, f);
	}

	public static FileHandler getHandler(String fileExt) {
		FileHandler fh = (FileHandler) handlers.get(fileExt.toLowerCase());
		if( fh == null ) return copyHandler;
		return fh;
	}

}
