package com.fn.spcave.compiler;

import java.io.File;

/**
 * Runs a script as a template is run; its output reaches files only through @dumpBuffer.
 */
public class ScriptHandler extends TemplateHandler {

	/// Process one file
	public void processFile( File file, File outputDir, String relativePath, String fileName, Locale locale, String fileType, Compiler compiler ) throws ScException {
		// The interpreter's output is dropped here, so unlike a template no fileName.html is
		// written.
		run(file, outputDir, relativePath, fileName, locale, compiler);
	}

}
