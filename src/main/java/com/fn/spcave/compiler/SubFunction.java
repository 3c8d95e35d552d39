package com.fn.spcave.compiler;

import java.util.List;

public class SubFunction implements FunctionHandler {

	public SubFunction() {
	}

	/**
	 * Subtracts every later argument from the first, as doubles; string arguments that do not
	 * parse as numbers count as 0.
	 */
	public Expression processFunction(Interpreter interp, List args) throws ScException {
		int cnt = args.size();
		if( cnt < 2 )
			throw new ScException("@sub functions takes at least two arguments");
		// All arithmetic is in doubles, so @sub(5, 1, 1) gives 3, and integers above 2^53 lose
		// precision.
		double result = ((Expression) args.get(0)).asDouble(interp);
		for( int i = 1; i < cnt; i++ ) {
			result -= ((Expression) args.get(i)).asDouble(interp);
		}
		return new Expression(result);
	}

}
