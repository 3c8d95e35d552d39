/*
 * Ignores every file passed to it, so files of the types registered to it produce no output.
 */
package com.fn.spcave.compiler;

import java.io.File;

public class DummyHandler implements FileHandler {

	/// Process one file
	public void processFile( File file, File outputDir, String relativePath, String fileName, Locale locale, String fileType, Compiler compiler ) throws ScException {
	}

}
