package com.fn.spcave.compiler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * A text bundle: one "key = text" a line, in the locale's own variant of the file where it
 * exists. Each text is template code, run into the interpreter's output.
 */
public class TextFile {

	private Project project;
	private Locale locale;
	private File file;
	private Map texts = new HashMap();
	private Map lines = new HashMap();

	public TextFile( Project project, File dir, String bundleName, Locale locale ) throws ScException {
		this.project = project;
		this.locale = locale;
		file = project.getIntlFile(dir, locale, bundleName);
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), locale.getEncoding()));
			String s;
			int line = 0;
			while( (s = in.readLine()) != null ) {
				line++;
				// Lines without '=' are ignored.
				int eqPos = s.indexOf('=');
				if( eqPos >= 0 ) {
					String key = s.substring(0, eqPos).trim();
					texts.put(key, s.substring(eqPos+1).trim());
					// The line is kept so errors inside a text point at the bundle line where it
					// is defined.
					lines.put(key, new Integer(line));
				}
			}
			in.close();
		} catch( Exception e ) {
			throw new ScException("Error reading text file '"+file.getPath()+"': "+e.getMessage());
		}
	}

	public void processMessage( Interpreter interp, String key ) throws ScException {
		String text = (String)texts.get(key);
		if( text == null )
			throw new ScException(file.getPath()+": Unknown text key '"+key+"'");
		Lexical lexical = new Lexical(project, locale, null);
		lexical.analyse(new ChainedSourceReader(file.getPath(), ((Integer)lines.get(key)).intValue(), new StringReader(text)));
		interp.processBlock(lexical, 0);
	}

}
