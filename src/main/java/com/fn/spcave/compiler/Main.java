package com.fn.spcave.compiler;

import java.io.File;
import java.util.List;

/**
 * Command line start: generates one output folder a locale, then the "_none" files into the
 * output root.
 */
public class Main {

	public static void main( String[] args ) {
		if( args.length != 2 ) {
			System.err.println("Usage: java -jar compiler.jar <project file> <output folder>");
			System.exit(1);
		}
		try {
			generate(new File(args[0]), new File(args[1]));
		} catch( ScException e ) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	/// The folder that holds the project file is the input tree
	public static void generate( File projectFile, File outputDir ) throws ScException {
		Project project = new Project(projectFile);
		File inputDir = projectFile.getAbsoluteFile().getParentFile();
		List locales = project.getLocales();
		for( int i = 0; i < locales.size(); i++ ) {
			Locale locale = (Locale)locales.get(i);
			// Each locale writes into a subfolder named after it, so locale "cs" writes into
			// outputDir/cs.
			new Compiler(inputDir, new File(outputDir, locale.getName()), locale, project).run();
		}
		// This pass runs last, with no locale, and writes into the output root itself.
		new Compiler(inputDir, outputDir, null, project).run();
	}

}
