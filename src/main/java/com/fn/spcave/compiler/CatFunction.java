/*
 * Joins two or more argument expressions, each converted through asString, into one string
 * Expression; for example, 3 and "x" give "3x".
 */
package com.fn.spcave.compiler;

import java.util.List;

public class CatFunction implements FunctionHandler {

	public CatFunction() {
	}

	public Expression processFunction(Interpreter interp, List args) throws ScException {
		int cnt = args.size();
		if( cnt < 2 )
			throw new ScException("@cat functions takes at least two arguments");
		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < cnt; i++ ) {
			sb.append(((Expression) args.get(i)).asString(interp));
		}
		return new Expression(sb.toString());
	}

}
