package com.fn.spcave.compiler;

/**
 * The checked exception every part of the generator throws; the message names the place where
 * known.
 */
public class ScException extends Exception {

	public ScException( String message ) {
		// No cause is kept, so callers put the cause's message into the text.
		super(message);
	}

}
