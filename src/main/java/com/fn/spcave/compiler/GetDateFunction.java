/*
 * Builds a date string for the current moment from format tokens. Each argument is evaluated to
 * text, and the whole tokens mm, m, yy, yyyy, dd and d are replaced by parts of one Calendar
 * reading. Any other text is copied unchanged. Each private helper turns one Calendar field into
 * decimal text, and the two-digit ones pad or trim it.
 */
package com.fn.spcave.compiler;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class GetDateFunction implements FunctionHandler
{
   private String getMonthAsTwoDigits(Calendar cal)
   {
      // Calendar.MONTH is zero-based
      String s = Integer.toString(cal.get(Calendar.MONTH) + 1);
      // Pads single-digit months, so Calendar.MONTH 8 becomes "9" and then "09".
      if ( s.length() < 2 )
      {
         return "0" + s;
      }
      return s;
   }

   private String getYearAsTwoDigits(Calendar cal)
   {
      String s = Integer.toString(cal.get(Calendar.YEAR));
      // Keeps only the last two characters of the year text; a shorter year is returned unpadded.
      if ( s.length() > 2 )
      {
         return s.substring(s.length()-2);
      }
      return s;
   }

   private String getDayAsTwoDigits(Calendar cal)
   {
      String s = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
      if ( s.length() < 2 )
      {
         return "0" + s;
      }
      return s;
   }


   private String getYear(Calendar cal)
   {
      return Integer.toString(cal.get(Calendar.YEAR));
   }

   private String getMonth(Calendar cal)
   {
      // Calendar.MONTH is zero-based
      return Integer.toString(cal.get(Calendar.MONTH) + 1);
   }

   private String getDay(Calendar cal)
   {
      return Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
   }


   public Expression processFunction(Interpreter interp, List args) throws ScException
   {
      // Read once so every token in one call reports the same instant.
      Calendar cal = Calendar.getInstance();
      StringBuffer sb = new StringBuffer();
      for (Iterator i = args.iterator(); i.hasNext();)
      {
         Expression expr = (Expression) i.next();
         String what = expr.asString(interp);
         // Tokens match only whole arguments, so a single argument "dd.mm" is copied literally;
         // separators must be passed as their own arguments.
         if ( what.equals("mm"))
         {
            sb.append(getMonthAsTwoDigits(cal));
         }
         else if ( what.equals("m") )
         {
            sb.append(getMonth(cal));
         }
         else if ( what.equals("yy") )
         {
            sb.append(getYearAsTwoDigits(cal));
         }
         else if ( what.equals("yyyy"))
         {
            sb.append(getYear(cal));
         }
         else if ( what.equals("dd"))
         {
            sb.append(getDayAsTwoDigits(cal));
         }
         else if ( what.equals("d") )
         {
            sb.append(getDay(cal));
         }
         else
         {
            sb.append(what);
         }
      }
      return new Expression(sb.toString());
   }
}
