/*
 * Compares two arguments as numbers, returning a boolean expression that is true when the first is
 * less than or equal to the second.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class LeqFunction implements FunctionHandler
{
   public Expression processFunction(Interpreter interp, List args) throws ScException
   {
      if ( args.size() != 2 )
      {
         throw new ScException("@leq functions takes two arguments");
      }
      double v1 = ((Expression)args.get(0)).asDouble(interp);
      double v2 = ((Expression)args.get(1)).asDouble(interp);
      return new Expression( v1 <= v2 );
   }
}
