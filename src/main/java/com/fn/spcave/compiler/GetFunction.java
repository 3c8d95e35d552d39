/*
 * Returns the variable named by the single argument's text, giving an empty-string expression
 * instead of null when no such variable is set.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class GetFunction implements FunctionHandler
{
   public Expression processFunction(Interpreter interp, List args)
        throws ScException
    {
        if ( args.size() != 1 )
        {
            throw new ScException("@get function takes exacly one argument");
        }
        Expression expr = interp.getVariable(((Expression)args.get(0)).asString(interp));
        if ( expr == null )
        {
            return new Expression("");
        }
        return expr;
    }
}
