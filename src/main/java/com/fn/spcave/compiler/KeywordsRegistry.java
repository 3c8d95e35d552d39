/*
 * Maps keyword names to the constructors of their instruction classes and records whether the
 * Lexical should read an argument list after each one. Built-in keywords are registered when the
 * class loads, and addKeyword can add or replace entries later. createKeywordInstruction then
 * builds instances reflectively during parsing.
 */
package com.fn.spcave.compiler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeywordsRegistry
{
   /**
    * Maps each keyword to the Constructor taking (Lexical, String, int, int, List); args maps each
    * keyword to its Boolean argument flag.
    */
   private static Map classes = new HashMap();
   private static Map args = new HashMap();

   static
   {
      try
      {
         addKeyword("set", "com.fn.spcave.compiler.SetKeyword", true);
         addKeyword("while", "com.fn.spcave.compiler.WhileKeyword", true);
         addKeyword("if", "com.fn.spcave.compiler.IfKeyword", true);
         addKeyword("else", "com.fn.spcave.compiler.ElseKeyword", false);
         addKeyword("unset", "com.fn.spcave.compiler.UnsetKeyword", true);
         addKeyword("clearBuffer", "com.fn.spcave.compiler.ClearBufferKeyword", false);
         addKeyword("dumpBuffer", "com.fn.spcave.compiler.DumpBufferKeyword", true);
      }
      catch (Exception e)
      {
      }
   }

   public static boolean isKeyword(String name)
   {
      return classes.get(name) != null;
   }


   /**
    * Unknown keywords report false.
    */
   public static boolean hasArgumets(String name)
   {
      Boolean b = (Boolean) args.get(name);
      if (b == null)
      {
         return false;
      }
      else
      {
         return b.booleanValue();
      }
   }

   /**
    * The named class needs a public constructor with exactly that parameter list, otherwise the
    * lookup throws and no entry is added. Reusing a keyword replaces its earlier entry.
    */
   public static void addKeyword(String keyword, String className,
           boolean hasArguments)
           throws ScException
   {
      try
      {
         Class cl = Class.forName(className);
         Class[] arguments = new Class[]{
                 Lexical.class, String.class, int.class, int.class, List.class};
         Constructor cn = cl.getConstructor(arguments);
         if (cn != null)
         {
            classes.put(keyword, cn);
         }
         args.put(keyword, new Boolean(hasArguments));
      }
      catch (Exception e)
      {
         throw new ScException("Error adding keyword '" + keyword +
                 ":" + className + "': " +
                 e.getMessage());
      }
   }

   /**
    * Returns null rather than throwing for an unregistered keyword; Lexical checks isKeyword
    * before calling.
    */
   public static KeywordInstruction createKeywordInstruction( String keyword,
                                                              Lexical lexical,
                                                              String source,
                                                              int line,
                                                              int position,
                                                              List arguments)
           throws ScException
   {
      Constructor cn = (Constructor) classes.get(keyword);
      if (cn == null)
      {
         return null;
      }
      // The int values are boxed as Integer because reflective construction takes objects;
      // arguments may be null for keywords without arguments.
      Object[] args = new Object[]{lexical, source, new Integer(line), new Integer(position), arguments};
      try
      {
         return (KeywordInstruction) cn.newInstance(args);
      }
      catch (IllegalAccessException ie)
      {
         // Each failure message carries the same source:line prefix that Instruction.getErrorPos
         // produces.
         throw new ScException(source + ":" + Integer.toString(line) +
           ": Error creating keyword instruction: permission denided");
      }
      catch (InvocationTargetException te)
      {
         // The keyword's own error already names the file and line.
         if (te.getTargetException() instanceof ScException)
         {
            throw (ScException) te.getTargetException();
         }
         throw new ScException(source + ":" + Integer.toString(line) +
           ": Error creating keyword instruction: invocation target exception");
      }
      catch (InstantiationException e)
      {
         throw new ScException(source + ":" + Integer.toString(line) +
           ": Error creating keyword instruction");
      }

   }
}
