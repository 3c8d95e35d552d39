/*
 * Carries literal template text that the Interpreter appends unchanged to its output buffer.
 */
package com.fn.spcave.compiler;

public class OutputInstruction extends Instruction
{
   public static final int OUTPUT_CODE = 3;

   private String text;

   public OutputInstruction(Lexical lexical, String source, int line, int position, String text)
   {
      super(lexical, source, line, position, OUTPUT_CODE);
      this.text = text;
   }

   public String getText()
   {
      return text;
   }
}
