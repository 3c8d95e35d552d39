/*
 * Clears the interpreter's buffer, then continues at the next instruction, which is its own
 * position plus one.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class ClearBufferKeyword extends KeywordInstruction {

	public ClearBufferKeyword(Lexical lexical, String fileName, int lineNo, int pos, List arguments) throws ScException {
		super(lexical, fileName, lineNo, pos, arguments);
	}

	public int processKeyword(Interpreter interp) throws ScException {
		interp.clearBuffer();
		return getPosition()+1;
	}

}
