/*
 * Evaluates a function's argument expressions into a single result Expression.
 */
package com.fn.spcave.compiler;

import java.util.List;

public interface FunctionHandler {

	public Expression processFunction(Interpreter interp, List args) throws ScException;

}
