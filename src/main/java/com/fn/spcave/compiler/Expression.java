package com.fn.spcave.compiler;

import java.util.List;

/**
 * Holds one value kind, chosen by the constructor: custom data, number, string, wrapped expression
 * or function call.
 */
public class Expression {

	private String strValue = null;
	private Double numValue = null;
	private Expression exprValue = null;
	private FunctionHandler funcValue = null;
	private List funcArgs = null;
	private Object customData = null;

	/// Custom data value
	public Expression(Object value) {
		customData = value;
	}

	/// Numeric value
	public Expression(double num) {
		numValue = new Double(num);
	}

	/// String value
	public Expression(String str) {
		strValue = str;
	}

	/// Wraps another expression
	public Expression(Expression expr) {
		exprValue = expr;
	}

	/// Boolean value
	public Expression(boolean bool) {
		if( bool ) numValue = new Double(1d);
		else numValue = new Double(0d);
	}

	/// Expression custructor (takes source reader as argument)
	public Expression(SourceReader sr) throws ScException {
		ReaderHelper.skipSpaces(sr);
		int ch = sr.getChar();
		if( ch == -1 ) throw new ScException("Unexpected end of file");
		if( ch == '@' ) {
			readFunction(sr);
		} else if( ch == '\"' || ch == '\'' ) {
			readString(sr, (char)ch);
		} else if( ch == '-' || ch == '+' || (ch >= '0' && ch <= '9') ) {
			readNumber((char)ch, sr);
		} else {
			throw new ScException("Invalid expression at line "+Integer.toString(sr.getLineNumber()));
		}
	}

	/// Reads function call
	private void readFunction( SourceReader sr ) throws ScException {
		StringBuffer sb = new StringBuffer();
		int ch = sr.getChar();
		// A function name runs to the first character that cannot be part of a Java identifier.
		while( ch != -1 && Character.isJavaIdentifierPart((char)ch) ) {
			sb.append((char)ch);
			ch = sr.getChar();
		}
		if( ch == -1 )
			throw new ScException("Unexpected end of file at line "+Integer.toString(sr.getLineNumber()));
		// That terminator belongs to the argument list, so it is pushed back.
		sr.ungetChar(ch);
		String s = sb.toString();
		if( s.length() < 1 ) {
			throw new ScException("Invalid function name at line "+Integer.toString(sr.getLineNumber()));
		}
		FunctionHandler fh = FunctionsRegistry.getHandler(s);
		if( fh == null ) {
			throw new ScException("Invalid function '"+s+"' at line "+Integer.toString(sr.getLineNumber()));
		}
		funcValue = fh;
		funcArgs = Utils.readFunctionArgs(sr);
	}

	/** Reads string value
	 * @param sr Source reader
	 * @param quoteChar Quote character that started the string (single or double quote)
	 * @throws com.fn.spcave.compiler.ScException */
	private void readString( SourceReader sr, char quoteChar ) throws ScException {
		StringBuffer sb = new StringBuffer();
		int ch = sr.getChar();
		while( ch != -1 && (char)ch != quoteChar ) {
			if( ch == '\\' ) {
				ch = sr.getChar();
				switch( ch ) {
					case 'n':
						sb.append('\n');
						break;
					case 'r':
						sb.append('\r');
						break;
					case 't':
						sb.append('\t');
						break;
					case '\\':
						sb.append('\\');
						break;
					case '\'':
						sb.append('\'');
						break;
					case '\"':
						sb.append('\"');
						break;
					// An unknown escape keeps the character itself, so "\q" gives "q".
					default:
						sb.append((char)ch);
						break;
				}
			} else {
				sb.append((char)ch);
			}
			// End of file after a backslash ends the loop and is reported below as an unterminated
			// string.
			if( ch != -1 ) ch = sr.getChar();
		}
		if( ch == -1 )
			throw new ScException("Invalid string constant at "+Integer.toString(sr.getLineNumber()));
		strValue = sb.toString();
	}

	/// Reads numeric value
	private void readNumber( char firstChar, SourceReader sr ) throws ScException {
		StringBuffer sb = new StringBuffer();
		sb.append(firstChar);
		int ch = sr.getChar();
		// Only digits and dots are taken; a bad form such as "1.2.3" or a lone "-" fails in
		// valueOf.
		while( (ch >= '0' && ch <= '9') || ch == '.' ) {
			sb.append((char)ch);
			ch = sr.getChar();
		}
		if( ch != -1 )
			sr.ungetChar(ch);
		try {
			numValue = Double.valueOf(sb.toString());
		} catch( Exception e ) {
			throw new ScException("Invalid number at line "+Integer.toString(sr.getLineNumber()));
		}
	}

	/// Converts double to string
	private static String doubleToStr(Double value) {
		// Whole values print with no fraction, e.g. 3.0 gives "3" and 2.5 gives "2.5". Values
		// beyond long range are clipped by longValue, fail this test and print as a double.
		long l = value.longValue();
		if( value.doubleValue() == l )
			return Long.toString(l);
		return value.toString();
	}

	/** Returns value as string
	 * @param interp Interpreter object
	 * @throws com.fn.spcave.compiler.ScException
	 * @return String value */
	public String asString( Interpreter interp ) throws ScException {
		if( strValue != null )
			return strValue;
		if( numValue != null )
			return doubleToStr(numValue);
		if( exprValue != null )
			return exprValue.asString(interp);
		if( funcValue != null )
			return funcValue.processFunction(interp, funcArgs).asString(interp);
		return "";
	}

	/** Returns value as double
	 * @param interp Interpreter object
	 * @throws com.fn.spcave.compiler.ScException
	 * @return Double value */
	public double asDouble( Interpreter interp ) throws ScException {
		if( exprValue != null )
			return exprValue.asDouble(interp);
		if( funcValue != null )
			return funcValue.processFunction(interp, funcArgs).asDouble(interp);
		if( numValue != null )
			return numValue.doubleValue();
		if( strValue != null ) {
			try {
				return Double.parseDouble(strValue);
			} catch( Exception e ) {
				return 0d;
			}
		}
		return 0d;
	}

	/** Returns value as boolean
	 * @param interp Interpreter object
	 * @throws com.fn.spcave.compiler.ScException
	 * @return bollean value */
	public boolean asBoolean( Interpreter interp ) throws ScException {
		if( exprValue != null )
			return exprValue.asBoolean(interp);
		if( funcValue != null )
			return funcValue.processFunction(interp, funcArgs).asBoolean(interp);
		if( numValue != null )
			return numValue.doubleValue() != 0.0;
		if( strValue != null ) {
			if( strValue.equalsIgnoreCase("true") || strValue.equalsIgnoreCase("on") )
				return true;
			try {
				return Double.parseDouble(strValue) != 0d;
			} catch( Exception e ) {
				return false;
			}
		}
		return false;
	}

	/** Evaluates argument (equivalent of asDouble or asString, treat only variables/functions)
	 * @param interp Interpreter object
	 * @throws com.fn.spcave.compiler.ScException
	 * @return Evaluated and simplified value */
	public Expression evaluate( Interpreter interp ) throws ScException {
		if( exprValue != null )
			return exprValue.evaluate(interp);
		if( funcValue != null )
			return funcValue.processFunction(interp, funcArgs).evaluate(interp);
		return this;
	}

	/// Check if expression data is custom type
	public boolean isCustomType(Interpreter interp) throws ScException {
		return (getCustomData(interp) != null);
	}

	/// Returns custom data
	public Object getCustomData(Interpreter interp) throws ScException {
		if( exprValue != null )
			return exprValue.getCustomData(interp);
		if( funcValue != null )
			return funcValue.processFunction(interp, funcArgs).evaluate(interp).getCustomData(interp);
		return customData;
	}

}
