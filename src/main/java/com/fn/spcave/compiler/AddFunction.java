/*
 * Adds two or more argument expressions, each read through asDouble, and returns the sum as a
 * numeric Expression; fewer than two arguments throw ScException.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class AddFunction implements FunctionHandler {

	public AddFunction() {
	}

	public Expression processFunction(Interpreter interp, List args) throws ScException {
		int cnt = args.size();
		if( cnt < 2 )
			throw new ScException("@add functions takes at least two arguments");
		double sum = 0f;
		for( int i = 0; i < cnt; i++ ) {
			sum += ((Expression) args.get(i)).asDouble(interp);
		}
		return new Expression(sum);
	}

}
