/*
 * Runs the @begin block that follows the news keyword once for each selected entry of a news file.
 * The three arguments give the file name, a maximum count and a year filter, and the file is
 * parsed anew on each run. Before each pass the entry's fields are copied into news_ variables for
 * the block to read.
 */
package com.fn.station;

import com.fn.spcave.compiler.BeginInstruction;
import com.fn.spcave.compiler.Expression;
import com.fn.spcave.compiler.Instruction;
import com.fn.spcave.compiler.Interpreter;
import com.fn.spcave.compiler.KeywordInstruction;
import com.fn.spcave.compiler.Lexical;
import com.fn.spcave.compiler.ScException;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class NewsKeyword extends KeywordInstruction
{
	public NewsKeyword(Lexical lexical, String source, int line, int position, List arguments) throws ScException
	{
		super(lexical, source, line, position, arguments);
	    if (arguments.size() != 3)
			throw new ScException(getErrorPos() + "news takes exacly 3 arguments");
	}

	public int processKeyword(Interpreter interp) throws ScException
	{
	    String newsFileName = ((Expression)getArguments().get(0)).asString(interp);
	    // Fractional arguments are truncated; a negative count means no limit.
	    int maxNewsCount = (int)(((Expression)getArguments().get(1)).asDouble(interp));
	    int year = (int)(((Expression)getArguments().get(2)).asDouble(interp));
		int pos = getPosition() + 1;
		Instruction instr = getLexical().getInstruction(pos);
		if (instr.getCode() != BeginInstruction.BEGIN_CODE)
			throw new ScException(getErrorPos() + "@news must followed by @begin - @end block");
        BeginInstruction bi = (BeginInstruction)instr;
		File f = interp.getProject().getIntlFile(interp.getCurrentDir(), interp.getLocale(), newsFileName);
		NewsFile newsFile = new NewsFile(f);
		int printedNewsCount = 0;
		Iterator i = newsFile.getIterator();
		// With a count of 2 and a year of 0, only the first two entries run the block. Entries of
		// other years are skipped without counting toward the limit.
		while (i.hasNext() && (maxNewsCount < 0 || printedNewsCount < maxNewsCount)) {
			NewsFile.NewsEntry ne = (NewsFile.NewsEntry)i.next();
            // A year of zero or below disables the filter.
            if (year <= 0 || year == ne.year) {
	            interp.setVariable("news_title", ne.title);
	            interp.setVariable("news_descr", ne.descr);
	            interp.setVariable("news_body", ne.body);
	            interp.setVariable("news_day", Integer.toString(ne.day));
	            interp.setVariable("news_month", Integer.toString(ne.month));
	            interp.setVariable("news_year", Integer.toString(ne.year));
	            int ip = interp.processBlock(getLexical(), bi.getPosition());
				// A break inside the block stops the loop, and execution resumes at the position
				// processBlock returned.
				if (bi.isBreaked())
					return ip;
				printedNewsCount++;
			}
		}
	    return bi.getEndPosition() + 1;
    }
}
