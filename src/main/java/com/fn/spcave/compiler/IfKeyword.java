/*
 * Runs a conditional. The argument is evaluated, then either the @begin block right after the
 * keyword runs or, when an else position has been set, the block right after that else runs.
 * Execution then resumes after whichever blocks belong to the construct.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class IfKeyword extends KeywordInstruction
{
   /**
    * Index of the matching else keyword, set through setElsePosition; -1, or any value not above
    * zero, means there is no else.
    */
   private int elsePosition = -1;

   public IfKeyword(Lexical lexical, String source, int line, int position, List arguments)
           throws ScException
   {
      super(lexical, source, line, position, arguments);
      if ( arguments.size() != 1 )
      {
         throw new ScException(getErrorPos()+"if takes exacly one argument");
      }
   }

   public int processKeyword(Interpreter interp) throws ScException
   {
      int pos= getPosition() + 1;
      boolean res = ((Expression)getArguments().get(0)).asBoolean(interp);
      Instruction instr = getLexical().getInstruction(pos);
      if ( instr.getCode() != BeginInstruction.BEGIN_CODE )
      {
         throw new ScException(getErrorPos()+"@if must followed by @begin - @end block");
      }
      BeginInstruction bi = (BeginInstruction) instr;
      if ( res )
      {
         int ip = interp.processBlock(getLexical(), bi.getPosition());
         // A break inside the block overrides normal flow, so its target index is passed straight
         // up.
         if ( bi.isBreaked() )
         {
            return ip;
         }
         if ( elsePosition > 0 )
         {
            instr = getLexical().getInstruction(elsePosition+1);
            if ( instr.getCode() != BeginInstruction.BEGIN_CODE )
            {
               throw new ScException(getErrorPos()+"@else must followed by @begin - @end block");
            }
            // Skips the else branch: with if at 10, its block at 11 to 15, else at 16 and its
            // block at 17 to 20, this returns 21.
            return ((BeginInstruction)instr).getEndPosition() + 1;
         }
         else
         {
            return ip;
         }
      }
      else
      {
         if ( elsePosition > 0 )
         {
            instr = getLexical().getInstruction(elsePosition+1);
            if ( instr.getCode() != BeginInstruction.BEGIN_CODE )
            {
               throw new ScException(getErrorPos()+"@else must followed by @begin - @end block");
            }
            bi = (BeginInstruction)instr;
            return interp.processBlock(getLexical(), bi.getPosition());
         }
         else
         {
            return bi.getEndPosition() + 1;
         }
      }
   }

   public void setElsePosition(int pos)
   {
      elsePosition = pos;
   }
}
