/*
 * Returns the boolean negation of its single argument, failing when given any other number of
 * arguments.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class NotFunction implements FunctionHandler
{
   public Expression processFunction(Interpreter interp, List args)
        throws ScException
    {
      if ( args.size() != 1 )
      {
         throw new ScException("@not functions takes one argument");
      }
      return new Expression(!((Expression)args.get(0)).asBoolean(interp));
    }
}
