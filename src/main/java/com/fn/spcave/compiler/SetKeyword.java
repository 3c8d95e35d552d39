package com.fn.spcave.compiler;

import java.util.List;

public class SetKeyword extends KeywordInstruction
{
	public SetKeyword(Lexical lexical, String source, int line, int position, List arguments) throws ScException
	{
	    super(lexical, source, line, position, arguments);
	    // The count is checked when the keyword is built, so a wrong call fails before anything
	    // runs and names its place.
	    if (arguments.size() != 2)
	        throw new ScException(getErrorPos() + "set takes exacly two arguments");
	}

	public int processKeyword(Interpreter interp) throws ScException
	{
		// The value is evaluated now, so a loaded file or a computed number is kept as it is.
		String name = ((Expression)getArguments().get(0)).asString(interp);
		interp.setVariable(name, ((Expression)getArguments().get(1)).evaluate(interp));
		// Execution goes on with the instruction right after this one.
		return getPosition() + 1;
	}
}
