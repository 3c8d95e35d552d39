/*
 * Removes interpreter variables. Each argument is evaluated to a string, the variable of that name
 * is removed, and execution moves on to the next instruction.
 */
package com.fn.spcave.compiler;

import java.util.Iterator;
import java.util.List;

public class UnsetKeyword extends KeywordInstruction
{
	public UnsetKeyword(Lexical lexical, String source, int line, int position, List arguments) throws ScException
	{
	    super(lexical, source, line, position, arguments);
	}

	public int processKeyword(Interpreter interp) throws ScException
	{
        Iterator i = getArguments().iterator();
        while (i.hasNext()) {
        	Expression expr = (Expression)i.next();
        	interp.removeVariable(expr.asString(interp));
        }
        return getPosition() + 1;
    }
}
