package com.fn.spcave.compiler;

/**
 * A construct that can be left early; pos is the next instruction to run.
 */
public interface Stackable {

	public void exitTo( int pos );

}
