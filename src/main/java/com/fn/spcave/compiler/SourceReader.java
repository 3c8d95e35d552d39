package com.fn.spcave.compiler;

/**
 * A character source with push-back that knows its name and current line.
 */
public interface SourceReader {

	/// Reads character, -1 at end of input
	public int getChar() throws ScException;

	/// Pushes character back
	public void ungetChar( int ch );

	/// Returns current line number
	public int getLineNumber();

	/// Returns a name of data source
	public String getName();

}
