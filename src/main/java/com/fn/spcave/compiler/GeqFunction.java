/*
 * Returns 1 when the first of exactly two arguments, read as doubles, is at least the second, else
 * 0; for example, 3 and 3 give 1.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class GeqFunction implements FunctionHandler {

	public GeqFunction() {
	}

	public Expression processFunction(Interpreter interp, List args) throws ScException {
		if( args.size() != 2 )
			throw new ScException("@geq functions takes two arguments");
		double v1 = ((Expression) args.get(0)).asDouble(interp);
		double v2 = ((Expression) args.get(1)).asDouble(interp);
		return new Expression(v1 >= v2);
	}

}
