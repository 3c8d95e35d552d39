/*
 * Needs exactly one argument, checked when constructed. It has the interpreter dump its output to
 * the file named by that argument's string value, then continues at the next position.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class DumpBufferKeyword extends KeywordInstruction {

	public DumpBufferKeyword(Lexical lexical, String fileName, int line, int pos, List arguments) throws ScException {
		super(lexical, fileName, line, pos, arguments);
		if( arguments.size() != 1 ) throw new ScException(getErrorPos()+"dumpBuffer takes one argument");
	}

	public int processKeyword(Interpreter interp) throws ScException {
		interp.dumpOutputToFile(((Expression) getArguments().get(0)).asString(interp));
		return getPosition()+1;
	}

}
