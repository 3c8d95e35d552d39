/*
 * Reads source characters one at a time from a Reader, with a pushback stack so callers can unread
 * characters and read them again. Pushed-back characters come back last in, first out, before any
 * new input is read. A line counter follows both reads and unreads.
 */
package com.fn.spcave.compiler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class ChainedSourceReader implements SourceReader {

	private String name;
	private Reader reader;
	private int line;
	/**
	 * Pushback stack: stackLen counts the valid entries, and the top is at stackLen-1. It starts
	 * with 20 slots and grows by 10 whenever it is full.
	 */
	private int[] stack;
	private int stackLen;

	private static final int STACK_SIZE = 20;
	private static final int STACK_INCR = 10;
	
	public ChainedSourceReader( String name, int firstLineNo, Reader reader ) throws ScException
	{
		this.reader = reader;
		this.name = name;
		line = firstLineNo;
		stackLen = 0;
		stack = new int[STACK_SIZE];
	}

	public ChainedSourceReader( File file, Locale locale ) throws ScException
	{
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			if( locale != null )
				reader = new InputStreamReader(in, locale.getEncoding());
			else
				reader = new InputStreamReader(in);
		} catch( Exception e ) {
			try { if( in != null ) in.close(); } catch( IOException ioe ) {}
			throw new ScException("Error opening template file "+file.getPath());
		}
		name = file.getPath();
		line = 1;
		stackLen = 0;
		stack = new int[STACK_SIZE];
	}

	private void updatePos( int ch ) {
		if( ch == '\n' ) line++;
	}

	private void unupdatePos( int ch ) {
		if( ch == '\n' ) line--;
	}

	/// Reads character
	public int getChar() throws ScException
	{
		int ch;
		if( stackLen > 0 ) {
			stackLen--;
			ch = stack[stackLen];
		} else {
			try {
				// Casting to char turns the end-of-input value -1 into 0xFFFF, so the next line
				// maps it back to -1.
				ch = (char)reader.read();
				if( ch == (char)-1 ) ch = -1;	// Just to ensure
			} catch( IOException e ) {
				throw new ScException("Error reading character: "+e.getMessage());
			}
		}
		if( ch != -1 ) updatePos(ch);
		return ch;
	}

	/// Ungetc character (push it to the stack)
	public void ungetChar( int ch )
	{
		if( stackLen >= stack.length ) {
			int[] newStack = new int[stack.length + STACK_INCR];
			System.arraycopy(stack, 0, newStack, 0, stack.length);
			stack = newStack;
		}
		// Unreading a newline lowers the line count so that the later getChar, which raises it
		// again, leaves the count unchanged overall.
		unupdatePos(ch);
		stack[stackLen] = ch;
		stackLen++;
	}

	/// Returns current line number
	public int getLineNumber() {
		return line;
	}

	/// Returns a name of data source
	public String getName() {
		return name;
	}

}
