/*
 * Joins text looked up from one bundle. The first argument names the bundle, and each further
 * argument is an entry key whose text is appended in order.
 */
package com.fn.spcave.compiler;

import java.util.Iterator;
import java.util.List;

public class TextFunction implements FunctionHandler
{
	public Expression processFunction(Interpreter interp, List args) throws ScException
	{
		if (args.size() < 2)
			throw new ScException("text() function takes two arguments");
		StringBuffer sb = new StringBuffer();
		Iterator i = args.iterator();
		Expression expr = (Expression)i.next();
		// A first argument of "menu" reads the bundle menu.scc.
		String bundleName = expr.asString(interp) + ".scc";
		while (i.hasNext()) {
			expr = (Expression)i.next();
			sb.append(interp.getTextString(bundleName, expr.asString(interp)));
		}
	    return new Expression(sb.toString());
	}
}
