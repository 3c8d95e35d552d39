/*
 * Base for keyword instructions; processKeyword returns the index to execute next, and the
 * Interpreter passes it on unchanged, letting keywords steer control flow.
 */
package com.fn.spcave.compiler;

import java.util.List;

public abstract class KeywordInstruction extends Instruction
{
   public static final int KEYWORD_CODE = 4;

   /**
    * Null for keywords registered without arguments.
    */
   private List arguments;

   public KeywordInstruction(Lexical lexical, String source, int line, int position, List arguments)
   {
      super(lexical, source, line, position, KEYWORD_CODE);
      this.arguments = arguments;
   }

   public List getArguments()
   {
      return arguments;
   }

   public abstract int processKeyword(Interpreter interp) throws ScException;
}
