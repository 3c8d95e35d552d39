/*
 * Resolves a file name through the project's locale-based lookup for the current directory, parses
 * it as a news file and returns it inside an expression, which the year functions check for with
 * instanceof.
 */
package com.fn.station;

import com.fn.spcave.compiler.Expression;
import com.fn.spcave.compiler.FunctionHandler;
import com.fn.spcave.compiler.Interpreter;
import com.fn.spcave.compiler.ScException;

import java.io.File;
import java.util.List;

public class LoadNewsFileFunction implements FunctionHandler
{
	public Expression processFunction(Interpreter interp, List args) throws ScException
	{
		System.out.println("loading news file");
	    if (args.size() != 1)
			throw new ScException("@loadNewsFile function takes one argument");
		File f = interp.getProject().getIntlFile(interp.getCurrentDir(), interp.getLocale(), ((Expression)args.get(0)).asString(interp));
		return new Expression(new NewsFile(f));
	}
}
