/*
 * Extension hook with one register method that may throw ScException.
 */
package com.fn.spcave.compiler;

public interface Plugin
{
   void register() throws ScException;
}
