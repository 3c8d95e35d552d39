/*
 * Builds a path of the form /locale/path/file from the path and file variables, taking the locale
 * from the optional argument or else from the locale variable.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class GetPathFunction implements FunctionHandler
{
   public Expression processFunction(Interpreter interp, List args)
        throws ScException
    {
      if ( args.size() > 1 )
      {
         throw new ScException("Too many arguments for getPath function");
      }
      String localeName;
      if ( args.size() > 0 )
      {
         localeName = ((Expression)args.get(0)).asString(interp);
      }
      else
      {
         localeName = interp.getVariable("locale").asString(interp);
      }
      String path = interp.getVariable("path").asString(interp);
      String fileName = interp.getVariable("file").asString(interp);
      StringBuffer sb = new StringBuffer();
      sb.append("/").append(localeName);
      // Slashes are added only where missing: locale en, path docs and file index.html give
      // /en/docs/index.html, while an empty path gives /en/index.html.
      if ( !path.startsWith("/") )
      {
         sb.append('/');
      }
      sb.append(path);
      if ( !path.endsWith("/") && !fileName.startsWith("/") && path.length()>0 )
      {
         sb.append('/');
      }
      sb.append(fileName);
      return new Expression(sb.toString());
    }
}
