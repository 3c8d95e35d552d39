/*
 * Executes a Lexical's flat instruction list by index, with processBlock and processInstruction
 * calling each other. Each returns the index to run next, so keywords and breaks redirect control
 * just by returning a different index. Output text, function results and text-bundle messages
 * collect in one buffer, which clearBuffer empties and dumpOutputToFile writes. Variables are a
 * name-to-Expression map shared by every function and keyword during the run.
 */
package com.fn.spcave.compiler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class Interpreter
{
   /**
    * Holds the BeginInstructions of blocks now executing, innermost on top; processBlock checks on
    * exit that it pops its own.
    */
   private Stack stack = new Stack();
   private StringBuffer output = new StringBuffer();
   /**
    * Maps each bundle name to its loaded TextFile, so each bundle is built once per Interpreter.
    */
   private Map textBundles = new HashMap();
   private Project project;
   private Locale locale;
   private File currentDir;
   private Map variables;
   private File outputDir;

   public Interpreter(Project project, File currentDir,
                      Locale locale, String relativePath, String fileName, File outputDir)
   {
      this.project = project;
      this.locale = locale;
      this.currentDir = currentDir;
      this.outputDir = outputDir;
      variables = new HashMap();

      // GetPathFunction reads path, file and locale; file always gets ".html" appended, so a name
      // index becomes index.html.
      setVariable("generator", "SpidersCave 1.0");
      setVariable("encoding", locale.getEncoding());
      setVariable("locale", locale.getName());
      setVariable("path", relativePath);
      setVariable("file", fileName + ".html");
   }


   public int processInstruction(Lexical code, int pos)
        throws ScException
    {
      Instruction instr = code.getInstruction(pos);
      switch (instr.getCode())
      {
         case BeginInstruction.BEGIN_CODE:
            return processBlock(code, pos);

         case EndInstruction.END_CODE:
            throw new ScException(instr.getSource() +
                    "Unexpected end of block");

         case OutputInstruction.OUTPUT_CODE:
         {
            output.append(((OutputInstruction) instr).getText());
            break;
         }

         case KeywordInstruction.KEYWORD_CODE:
         {
            KeywordInstruction ki = (KeywordInstruction)instr;
            // The keyword returns its own next index, which is why this case bypasses the pos + 1
            // below.
            return ki.processKeyword(this);
         }

         case FunctionInstruction.FUNCTION_CODE:
         {
            FunctionInstruction funcInstr = (FunctionInstruction) instr;
            FunctionHandler fh = funcInstr.getFunctionHandler();
            Expression expr = fh.processFunction(this, funcInstr.getArguments());
            output.append(expr.asString(this));
            break;
         }
      }
      // Plain output and function calls reach here and continue with the following instruction.
      return pos + 1;
   }


   public int processBlock(Lexical code, int pos)
           throws ScException
   {
      Instruction instr = code.getInstruction(pos);
      if ( instr.getCode() != BeginInstruction.BEGIN_CODE )
      {
         throw new ScException(instr.getSource() + "Invalid begin of block");
      }
      BeginInstruction bi = (BeginInstruction) instr;
      stack.push(bi);
      bi.startExecution();

      int ip = pos + 1;

      instr = code.getInstruction(ip);
      // Loops until the block's End or a break; a nested Begin met here recurses through
      // processInstruction.
      while ( !bi.isBreaked() && instr.getCode() != EndInstruction.END_CODE )
      {
         ip = processInstruction(code, ip);
         instr = code.getInstruction(ip);
      }
      Object obj = stack.pop();
      if ( obj != bi )
      {
         throw new ScException(instr.getSource() + "Invalid value in stack");
      }

      if ( bi.isBreaked() )
      {
         // A broken block resumes wherever the break recorded, not after its End.
         return bi.getBreakPos();
      }

      // ip points at the End, so the caller continues just past it.
      return ip + 1;
   }

   public String getOutput()
   {
      return output.toString();
   }

   public String getTextString(String bundleName, String key)
    throws ScException
   {
      TextFile tf = (TextFile)textBundles.get(bundleName);
      if ( tf == null )
      {
         tf = new TextFile(project, currentDir, bundleName, locale);
         textBundles.put(bundleName, tf);
      }
      // Messages can contain instructions that write output, so a fresh buffer captures only the
      // message text; finally restores the page buffer even when processing throws.
      StringBuffer oldOutput = output;
      output = new StringBuffer();
      try
      {
         tf.processMessage(this, key);
         return output.toString();
      }
      finally
      {
         output = oldOutput;
      }
   }

   public Expression getVariable(String name)
   {
      return ((Expression) variables.get(name));
   }

   public void setVariable(String name, Expression value)
   {
      variables.put(name, value);
   }

   public void setVariable(String name, String value)
   {
      variables.put(name, new Expression(value));
   }

   public void removeVariable(String name)
   {
      variables.remove(name);
   }


   public Locale getLocale()
   {
      return locale;
   }

   public File getCurrentDir()
   {
      return currentDir;
   }

   public Project getProject()
   {
      return project;
   }

   public void clearBuffer()
   {
      output.setLength(0);
   }

   public void dumpOutputToFile(String fileName)
           throws ScException
   {
      try
      {
         // Missing output directories are created first; the buffer is encoded with the locale's
         // encoding and is not cleared afterwards.
         if (!outputDir.exists())
         {
            outputDir.mkdirs();
         }
         File outputFile = new File(outputDir, fileName);
         FileOutputStream fos = new FileOutputStream(outputFile);
         try
         {
            OutputStreamWriter out = new OutputStreamWriter(fos, locale.getEncoding());
            out.write(output.toString());
            out.close();
         }
         finally
         {
            fos.close();
         }
      }
      catch (Exception e)
      {
         throw new ScException("Error wriring file: " + e.getMessage());
      }
   }
}
