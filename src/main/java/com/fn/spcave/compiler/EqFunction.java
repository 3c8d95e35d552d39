/*
 * Compares exactly two arguments as doubles and returns a boolean Expression, 1 or 0, so "2" and
 * "2.0" compare equal.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class EqFunction implements FunctionHandler {

	public EqFunction() {
	}

	public Expression processFunction(Interpreter interp, List args) throws ScException {
		if( args.size() != 2 )
			throw new ScException("@eq functions takes two arguments");
		double v1 = ((Expression) args.get(0)).asDouble(interp);
		double v2 = ((Expression) args.get(1)).asDouble(interp);
		return new Expression(v1 == v2);
	}

}
