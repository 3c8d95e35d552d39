/*
 * Parses template text into a flat instruction list. Plain text becomes OutputInstructions, @begin
 * ... @end pairs nest as Begin/End entries, and @include parses another file in place as a nested
 * block. Registered keywords become KeywordInstructions, and any other @name becomes a
 * FunctionInstruction. Each instruction is created with code.size() just before being added, so
 * its position equals its index, and each Begin learns its End's index; the Interpreter jumps by
 * these indexes.
 */
package com.fn.spcave.compiler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Lexical
{
   /**
    * Blocks are marked only by Begin and End entries in this one list, not by nested lists.
    */
   private List code = new ArrayList();
   private Project project;
   private Locale locale;
   private File currentFile;

   public Lexical(Project prj, Locale locale, File file)
   {
      project = prj;
      this.locale = locale;
      currentFile = file;
   }

   /**
    * Wraps a whole source in one top-level block, so a fresh Lexical's first instruction is its
    * Begin at index 0.
    */
   public void analyse(SourceReader sr)
           throws ScException
   {
      analyseBlock(sr, true);
   }

   public void analyseBlock(SourceReader sr, boolean toplevel)
           throws ScException
   {
      BeginInstruction begin = new BeginInstruction(this,
              sr.getName(), sr.getLineNumber(), code.size());
      code.add(begin);
      analyseBlock(sr, toplevel, begin);
   }


   private boolean isBlank(String s)
   {
      int len = s.length();
      for (int i = 0; i < len; i++)
      {
         if (!Character.isWhitespace(s.charAt(i)))
         {
            return false;
         }
      }
      return true;
   }


   public void analyseBlock(SourceReader sr, boolean toplevel, BeginInstruction begin)
           throws ScException
   {
      StringBuffer sb = new StringBuffer();

      int ch = sr.getChar();

      while (true)
      {
         // End of input closes only a top-level block and is an error inside @begin; trailing text
         // is kept here even when blank.
         if (ch == -1)
         {
            if (!toplevel)
            {
               throw new ScException(sr.getName() + ':' + Integer.toString(sr.getLineNumber()) +
                       ": @end not found");
            }
            else
            {
               String s = sb.toString();
               if ( s.length() > 0 )
               {
                  code.add(new OutputInstruction(this, sr.getName(), sr.getLineNumber(),
                       code.size(), s));
               }
               begin.setEndPosition(code.size());
               code.add(new EndInstruction(this, sr.getName(), sr.getLineNumber(),
                    code.size(), begin.getPosition()));
               return;
            }
         }
         if (ch == '@')
         {
            int nch = sr.getChar();
            // "@@" skips this branch and falls through, appending one literal '@', so "a@@b"
            // outputs a@b.
            if (nch != '@')
            {
               sr.ungetChar(nch);
               String s = sb.toString();
               if (s.length() > 0)
               {
                  // Whitespace-only text between directives is dropped, so line breaks around
                  // keywords produce no output.
                  if ( !isBlank(s) )
                  {
                     code.add(new OutputInstruction(this, sr.getName(), sr.getLineNumber(),
                       code.size(), s));
                  }
                  sb.setLength(0);
               }
               String keyword = ReaderHelper.readWord(sr);

               if (keyword.equals("end"))
               {
                  begin.setEndPosition(code.size());
                  code.add(new EndInstruction(this, sr.getName(), sr.getLineNumber(),
                    code.size(), begin.getPosition()));
                  return;
               }
               if (keyword.equals("begin"))
               {
                  BeginInstruction b = new BeginInstruction(this, sr.getName(),
                          sr.getLineNumber(), code.size());
                  code.add(b);
                  analyseBlock(sr, false, b);
               }
               else if ( keyword.equals("include") )
               {
                  // A Lexical built without a file cannot include, since includes resolve against
                  // the current file's directory.
                  if ( currentFile == null )
                  {
                     throw new ScException("Inclusion is not allowed here.");
                  }
                  String fileName = readIncludeFilename(sr);
                  SourceReader isr = project.openIncludedFile(currentFile.getParentFile(), locale, fileName);
                  // The included file is parsed with toplevel true, so its end of input closes its
                  // own Begin/End pair within this same list.
                  analyseBlock(isr, true);
               }
               else if (KeywordsRegistry.isKeyword(keyword))
               {
                  List args = null;
                  // Keywords registered without arguments get null args and read nothing further
                  // from the source.
                  if ( KeywordsRegistry.hasArgumets(keyword) )
                  {
                     args = Utils.readFunctionArgs(sr);
                  }
                  KeywordInstruction ki = KeywordsRegistry.createKeywordInstruction(keyword, this, sr.getName(),
                          sr.getLineNumber(), code.size(), args);
                  code.add(ki);
               }
               else
               {
                  // Arguments are read before the handler lookup, so an unknown name fails only
                  // after its argument list parses.
                  List args = Utils.readFunctionArgs(sr);
                  FunctionHandler fh = FunctionsRegistry.getHandler(keyword);
                  if (fh == null)
                  {
                     throw new ScException(sr.getName() + ':' + Integer.toString(sr.getLineNumber()) +
                             ": Unknown keyword '" + keyword + "'");
                  }
                  code.add(new FunctionInstruction(this, sr.getName(),
                          sr.getLineNumber(), code.size(), fh, args));
               }
               // Moves past the directive; the append below runs only for ordinary characters and
               // for the second '@' of "@@".
               ch = sr.getChar();
               continue;
            }
         }
         sb.append((char) ch);
         ch = sr.getChar();
      }
   }


   private String readIncludeFilename(SourceReader sr)
           throws ScException
   {
      // Expects the tokens (, a non-empty name and ) in that order, then skips the spaces that
      // follow.
      String s = ReaderHelper.readToken(sr);
      if ( !s.equals("(") )
      {
         throw new ScException(sr.getName() + ':' + Integer.toString(sr.getLineNumber()) +
              ": '(' expected but '"+ s + "' found");
      }
      String name = ReaderHelper.readToken(sr);
      if ( name.length() < 1 )
      {
         throw new ScException(sr.getName() + ':' + Integer.toString(sr.getLineNumber()) +
              ": Invalide name for include");
      }
      s = ReaderHelper.readToken(sr);
      if ( !s.equals(")") )
      {
         throw new ScException(sr.getName() + ':' + Integer.toString(sr.getLineNumber()) +
              ": ')' expected but '"+ s + "' found");
      }
      ReaderHelper.skipSpaces(sr);
      return name;
   }


   public int getSize()
   {
      return code.size();
   }

   public Instruction getInstruction(int pos)
           throws ScException
   {
      // Out-of-range indexes are reported as ScException rather than as a list index error.
      if (pos < 0 || pos >= code.size())
      {
         throw new ScException("Attempt of excution of instruction at wrong address");
      }
      return ((Instruction) code.get(pos));
   }
}
