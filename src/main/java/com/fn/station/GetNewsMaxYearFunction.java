/*
 * Returns the largest year among the entries of a news file passed as the single argument. An
 * argument that is not a NewsFile value throws.
 */
package com.fn.station;

import com.fn.spcave.compiler.Expression;
import com.fn.spcave.compiler.FunctionHandler;
import com.fn.spcave.compiler.Interpreter;
import com.fn.spcave.compiler.ScException;

import java.util.Iterator;
import java.util.List;

public class GetNewsMaxYearFunction implements FunctionHandler
{
	public Expression processFunction(Interpreter interp, List args) throws ScException
	{
	    if (args.size() != 1)
			throw new ScException("@getNewsMaxYear function takes exacly one argument");
		Expression expr = (Expression)args.get(0);
		// Evaluated once, so a call such as @loadNewsFile in the argument runs only once.
		Object data = expr.getCustomData(interp);
		if (data instanceof NewsFile) {
			NewsFile nf = (NewsFile)data;
			int maxYear = -1;
			Iterator i = nf.getIterator();
			while (i.hasNext()) {
			    NewsFile.NewsEntry ne = (NewsFile.NewsEntry)i.next();
			    // The first entry seeds the maximum, so an empty file returns -1. Years 5, 9 and 7
			    // give 9.
			    if (maxYear == -1)
					maxYear = ne.year;
				else if (ne.year > maxYear) 
					maxYear = ne.year;
			}
			return new Expression(maxYear);
	    }
		throw new ScException("Invalid argument of @getNewsMaxYear function");
	}
}
