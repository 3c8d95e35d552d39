/*
 * Runs a loop keyword. The instruction right after it must be a @begin block, which runs again
 * each time the single argument evaluates true. A break inside the block calls exitTo, which ends
 * the loop and sets where execution resumes.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class WhileKeyword extends KeywordInstruction implements Stackable
{
	/**
	 * Set by exitTo when a break leaves the loop; -1 means no break in this run.
	 */
	private int breakAddr = -1;
	
	public WhileKeyword(Lexical lexical, String source, int line, int position, List arguments) throws ScException
	{
	    super(lexical, source, line, position, arguments);
		breakAddr = -1;
	    if (arguments.size() != 1)
	        throw new ScException(getErrorPos() + "while takes exacly one argument");
	}

	public int processKeyword(Interpreter interp) throws ScException
	{
		Instruction instr = getLexical().getInstruction(getPosition() + 1);
		if (instr.getCode() != BeginInstruction.BEGIN_CODE) {
	        throw new ScException(getErrorPos() + "while must be followed by @begin statement");
		}
		BeginInstruction begin = (BeginInstruction)instr;
		// Reset on each run because the same instruction object runs again whenever the loop is
		// reached anew, and a break left over from an earlier run would skip the loop.
		breakAddr = -1;
		while (breakAddr == -1) {
			Expression expr = (Expression)getArguments().get(0);
	        if (!expr.asBoolean(interp))
				break;
            interp.processBlock(getLexical(), getPosition() + 1);
        }
        if (breakAddr != -1)
			return breakAddr;
         return begin.getEndPosition() + 1;
    }

	public void exitTo(int pos)
	{
		breakAddr = pos;
	}
}
