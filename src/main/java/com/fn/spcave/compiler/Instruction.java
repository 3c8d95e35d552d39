/*
 * Base record for one parsed instruction. It holds the source name and line for messages, a
 * dispatch code the Interpreter switches on, its index in the owning Lexical's list, and a free
 * data slot.
 */
package com.fn.spcave.compiler;

public class Instruction
{
   private int line;
   private String source;
   private int code;
   private int position;
   private Object data;
   private Lexical lexical;

   public Instruction(Lexical lexical, String source, int line, int position, int code)
   {
      this.source = source;
      this.line = line;
      this.code = code;
      this.position = position;
      this.lexical = lexical;
   }


   public int getCode()
   {
      return code;
   }

   public String getSource()
   {
      return source;
   }

   public int getLine()
   {
      return line;
   }

   public int getPosition()
   {
      return position;
   }

   /**
    * Produces a message prefix such as "page.tpl:12: " from the source name and line.
    */
   public String getErrorPos()
   {
      StringBuffer sb = new StringBuffer();
      sb.append(source)
              .append(':')
              .append(Integer.toString(line))
              .append(": ");
      return sb.toString();
   }

   public Object getData()
   {
      return data;
   }

   public void setData(Object data)
   {
      this.data = data;
   }

   public Lexical getLexical()
   {
      return lexical;
   }
}
