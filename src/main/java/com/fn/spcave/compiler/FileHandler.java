/*
 * Contract the compiler uses to process one input file, chosen by its extension.
 */
package com.fn.spcave.compiler;

import java.io.File;

public interface FileHandler {

	/// Process one file
	public void processFile( File file, File outputDir, String relativePath, String fileName, Locale locale, String fileType, Compiler compiler ) throws ScException;

}
