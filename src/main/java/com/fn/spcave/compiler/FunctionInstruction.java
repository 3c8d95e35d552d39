/*
 * Instruction with code 5 that pairs a function handler with its argument list; both are stored as
 * given and returned unchanged by the getters.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class FunctionInstruction extends Instruction {

	public static final int FUNCTION_CODE = 5;

	private FunctionHandler handler;
	private List arguments;

	public FunctionInstruction(Lexical lexical, String fileName, int lineNo, int pos, FunctionHandler handler, List arguments) {
		super(lexical, fileName, lineNo, pos, FUNCTION_CODE);
		this.handler = handler;
		this.arguments = arguments;
	}

	public FunctionHandler getFunctionHandler() {
		return handler;
	}

	public List getArguments() {
		return arguments;
	}

}
