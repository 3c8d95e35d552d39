/*
 * Parses a parenthesised, comma-separated argument list from the source into a list of
 * expressions.
 */
package com.fn.spcave.compiler;

import java.util.ArrayList;
import java.util.List;

public class Utils
{
	static List readFunctionArgs(SourceReader sr) throws ScException
	{
		List args = new ArrayList();
		String s = ReaderHelper.readSymbol(sr);
		if (!s.equals("(")) {
			throw new ScException("Line " + Integer.toString(sr.getLineNumber()) + ": '(' expected but '" + s + "' found");
		}
        ReaderHelper.skipSpaces(sr);
        int ch = sr.getChar();
        if (ch == ')')
			return args;
		// The character was not a closing parenthesis, so it is pushed back for the first
		// expression to read; an input of "()" yields an empty list.
		sr.ungetChar(ch);
		while (true) {
			Expression expr = new Expression(sr);
			args.add(expr);
			s = ReaderHelper.readSymbol(sr);
			if (s.equals(")"))
				break;
			if (!s.equals(","))
				throw new ScException("Line " + Integer.toString(sr.getLineNumber()) + ": ',' or ')' expected but not found");
		}
		return args;
	}
}
