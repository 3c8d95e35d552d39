package com.fn.spcave.compiler;

import java.util.List;

public class SEqFunction implements FunctionHandler {

	public SEqFunction() {
	}

	/**
	 * Compares the string forms of both arguments; gives 1 when equal, else 0.
	 */
	public Expression processFunction(Interpreter interp, List args) throws ScException {
		if( args.size() != 2 )
			throw new ScException("@seq functions takes two arguments");
		String s1 = ((Expression) args.get(0)).asString(interp);
		String s2 = ((Expression) args.get(1)).asString(interp);
		// The comparison is exact and case-sensitive, so "CS" and "cs" differ.
		return new Expression(s1.equals(s2));
	}

}
