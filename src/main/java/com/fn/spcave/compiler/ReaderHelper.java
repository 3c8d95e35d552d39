package com.fn.spcave.compiler;

/**
 * Reading helpers shared by the lexer and the expression parser; the character that ends a read
 * is pushed back.
 */
public class ReaderHelper {

	/// Consumes white space
	public static void skipSpaces( SourceReader sr ) throws ScException {
		int ch = sr.getChar();
		while( ch != -1 && Character.isWhitespace((char)ch) )
			ch = sr.getChar();
		// At end of input nothing is pushed back, so -1 is never ungot.
		if( ch != -1 ) sr.ungetChar(ch);
	}

	/// Reads a run of Java identifier characters, "" when there is none
	public static String readWord( SourceReader sr ) throws ScException {
		StringBuffer sb = new StringBuffer();
		int ch = sr.getChar();
		// When the next character cannot be part of an identifier, it is pushed back and "" is
		// returned.
		while( ch != -1 && Character.isJavaIdentifierPart((char)ch) ) {
			sb.append((char)ch);
			ch = sr.getChar();
		}
		if( ch != -1 ) sr.ungetChar(ch);
		return sb.toString();
	}

	/// Reads the next non-space character as a string, "" at end of input
	public static String readSymbol( SourceReader sr ) throws ScException {
		skipSpaces(sr);
		int ch = sr.getChar();
		// Callers use "" to tell end of input apart from a real symbol.
		if( ch == -1 ) return "";
		return String.valueOf((char)ch);
	}

	/// Reads a parenthesis alone, or a run of characters up to white space or a parenthesis
	public static String readToken( SourceReader sr ) throws ScException {
		skipSpaces(sr);
		int ch = sr.getChar();
		// At end of input ch is -1, the loop does not run, and "" is returned.
		if( ch == '(' || ch == ')' ) return String.valueOf((char)ch);
		StringBuffer sb = new StringBuffer();
		while( ch != -1 && ch != '(' && ch != ')' && ! Character.isWhitespace((char)ch) ) {
			sb.append((char)ch);
			ch = sr.getChar();
		}
		if( ch != -1 ) sr.ungetChar(ch);
		return sb.toString();
	}

}
