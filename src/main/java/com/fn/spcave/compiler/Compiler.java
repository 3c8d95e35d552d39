/*
 * Walks an input directory tree recursively and passes each eligible file to the handler for its
 * extension, with output going under the same relative path in the output directory. Each file
 * name is split into a base name, an optional locale suffix and a type. The suffix decides whether
 * the file belongs to the current locale run. Entries whose names begin with a dot are skipped.
 */
package com.fn.spcave.compiler;

import java.io.File;

public class Compiler {

	private File inputDir;
	private File outputDir;
	private Locale locale;
	private Project project;

	public Compiler( File inputDir, File outputDir, Locale locale, Project project ) {
		this.inputDir = inputDir;
		this.outputDir = outputDir;
		this.locale = locale;
		this.project = project;
	}

	public void run() throws ScException {
		System.out.println("Generation started");

		if( ! outputDir.exists() )
			outputDir.mkdirs();

		processDirectory(inputDir, "");

		System.out.println("Generation finished");
	}

	private class FileName {
		public String fullName;
		public String name;
		public String localeName = "";
		public String type;
	}

	private FileName splitFileName(String fileName) {
		FileName fn = new FileName();
		fn.fullName = fileName;
		int dotPos = fileName.lastIndexOf('.');
		if( dotPos < 1 ) {
			fn.type = "";
		} else {
			fn.type = fileName.substring(dotPos+1);
		}

		int underscorePos = -1;
		if( dotPos > 0 ) {
			String s = fileName.substring(0, dotPos);
			// The suffix after the last underscore counts only if it is "none" or a locale the
			// project knows. For example, "page_en.sct" gives name "page", locale "en" and type
			// "sct" when the project defines en.
			underscorePos = s.lastIndexOf('_');
			if( underscorePos < 0 ) {
				fn.localeName = "";
			} else {
				String localeName = s.substring(underscorePos+1);
				if( localeName.equals("none") )
					fn.localeName = localeName;
				else if( project.getLocale(localeName) != null )
					fn.localeName = localeName;
				else
					fn.localeName = "";
			}
		}

		if( underscorePos > 0 && fn.localeName.length() > 0 ) {
			fn.name = fileName.substring(0, underscorePos);
		} else if( dotPos > 0 ) {
			fn.name = fileName.substring(0, dotPos);
		} else {
			fn.name = fileName;
		}

		return fn;
	}

	private void processDirectory( File directory, String relativePath ) throws ScException {
		System.out.println("Entering directory '"+directory.getPath()+"'");

		File[] files = directory.listFiles();
		if( files == null )
			throw new ScException("Error reading directory '"+directory.getPath()+"'");
		for( int i = 0; i < files.length; i++ ) {
			File f = files[i];
			if( ! f.getName().startsWith(".") ) {
				if( f.isDirectory() ) {
					String newPath;
					if( ! relativePath.equals("") )
						newPath = relativePath+'/'+f.getName();
					else
						newPath = f.getName();
					
					processDirectory(f, newPath);
				} else {
					FileName fn = splitFileName(f.getName());
					// With no locale set, only files marked none are processed. With a locale set,
					// files with no suffix or with that locale's own suffix are processed.
					if( 	(locale == null && ! fn.localeName.equals("none") ) ||
						(locale != null && fn.localeName.equals("none")) ||
						(fn.localeName.length() > 0 && locale != null && ! locale.getName().equals(fn.localeName)) )
					{
						continue;
					}
					FileHandler handler = FileHandlersFactory.getHandler(fn.type);
					if( handler != null ) {
						System.out.println("Processing file "+f.getPath());
						handler.processFile(f, new File(outputDir, relativePath), relativePath, fn.name, locale, fn.type, this);
					}
				}
			}
		}

		System.out.println("Leaving directory '"+directory+"'");
	}

	public Project getProject() {
		return project;
	}

}
