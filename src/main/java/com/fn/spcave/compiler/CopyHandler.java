/*
 * Copies a file byte for byte into the output directory, creating that directory if needed, under
 * the given base name and type joined by a dot. Any failure is rethrown as ScException carrying
 * the underlying message.
 */
package com.fn.spcave.compiler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CopyHandler implements FileHandler {

	/// Process one file
	public void processFile( File file, File outputDir, String relativePath, String fileName, Locale locale, String fileType, Compiler compiler ) throws ScException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			if( ! outputDir.exists() )
				outputDir.mkdirs();

			in = new BufferedInputStream(new FileInputStream(file));
			File outputFile = new File(outputDir, fileName+"."+fileType);
			System.out.println("Copying: "+file.getPath()+" to "+outputFile.getPath());
			out = new BufferedOutputStream(new FileOutputStream(outputFile));

			byte[] buffer = new byte[10240];
			int len;
			do {
				// The 10 KB buffer is reused for each chunk, and read returns -1 at end of stream,
				// which ends the loop.
				len = in.read(buffer);
				if( len > 0 ) out.write(buffer, 0, len);
			} while( len > 0 );

			out.close();
			in.close();
		} catch( Exception e ) {
			throw new ScException("Error copying file: "+e.getMessage());
		} finally {
			// Only matters after a failure; both streams are already closed otherwise.
			try { if( out != null ) out.close(); } catch( IOException e ) {}
			try { if( in != null ) in.close(); } catch( IOException e ) {}
		}
	}

}
