/*
 * Returns the smallest year among the entries of a news file passed as the single argument. It
 * throws when the argument is not a NewsFile value.
 */
package com.fn.station;

import com.fn.spcave.compiler.Expression;
import com.fn.spcave.compiler.FunctionHandler;
import com.fn.spcave.compiler.Interpreter;
import com.fn.spcave.compiler.ScException;

import java.util.Iterator;
import java.util.List;

public class GetNewsMinYearFunction implements FunctionHandler
{
	public Expression processFunction(Interpreter interp, List args) throws ScException
	{
	    if (args.size() != 1)
			throw new ScException("@getNewsMinYear function takes exacly one argument");
		Expression expr = (Expression)args.get(0);
		// Evaluated once, so a call such as @loadNewsFile in the argument runs only once.
		Object data = expr.getCustomData(interp);
		if (!(data instanceof NewsFile))
			throw new ScException("Invalid argument of @getNewsMinYear function");
		NewsFile nf = (NewsFile)data;
		int minYear = -1;
		Iterator i = nf.getIterator();
		while (i.hasNext()) {
		    NewsFile.NewsEntry ne = (NewsFile.NewsEntry)i.next();
		    // -1 marks that no entry has been seen yet, so an empty file returns -1. Years 5, 3
		    // and 7 give 3.
		    if (minYear == -1)
				minYear = ne.year;
		    else if (ne.year < minYear) 
				minYear = ne.year;
		}
	    return new Expression(minYear);
	}
}
