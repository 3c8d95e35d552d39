/*
 * Reports as a boolean expression whether a variable named by the argument's text is set, even
 * when its value is empty.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class IssetFunction implements FunctionHandler
{
   public Expression processFunction(Interpreter interp, List args) throws ScException
   {
      if ( args.size() != 1 )
      {
         throw new ScException("isset takes exacly one argument");
      }
      Expression expr = interp.getVariable(((Expression)args.get(0)).asString(interp));
      return new Expression(expr != null);
   }
}
