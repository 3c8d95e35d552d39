/*
 * Holds a locale's name, its character encoding and whether it is the default; the Interpreter
 * writes output in that encoding.
 */
package com.fn.spcave.compiler;

public class Locale
{
   private String name;
   private String encoding;
   private boolean dflt;

   public Locale(String name, String encoding, boolean dflt)
   {
      this.name = name;
      this.encoding = encoding;
      this.dflt = dflt;
   }

   public String getName()
   {
      return name;
   }

   public String getEncoding()
   {
      return encoding;
   }

   public boolean isDefault()
   {
      return dflt;
   }
}
