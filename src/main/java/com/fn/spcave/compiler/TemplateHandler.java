package com.fn.spcave.compiler;

import java.io.File;

/**
 * Runs a template and writes its output as fileName.html.
 */
public class TemplateHandler implements FileHandler {

	/// Process one file
	public void processFile( File file, File outputDir, String relativePath, String fileName, Locale locale, String fileType, Compiler compiler ) throws ScException {
		// The template "news_list.sct" is written as "news_list.html".
		run(file, outputDir, relativePath, fileName, locale, compiler).dumpOutputToFile(fileName+".html");
	}

	/// Analyses and runs the file, returning the interpreter with its output
	protected Interpreter run( File file, File outputDir, String relativePath, String fileName, Locale locale, Compiler compiler ) throws ScException {
		Project project = compiler.getProject();
		Lexical lexical = new Lexical(project, locale, file);
		// The whole file is analysed before any of it runs, so a syntax error stops the file with
		// no output.
		lexical.analyse(new ChainedSourceReader(file, locale));
		// The interpreter gets the template's own folder, not the project root.
		Interpreter interp = new Interpreter(project, file.getParentFile(), locale, relativePath, fileName, outputDir);
		interp.processBlock(lexical, 0);
		return interp;
	}

}
