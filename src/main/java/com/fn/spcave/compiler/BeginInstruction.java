/*
 * Marks the start of a block in the instruction list, remembers where its matching end sits, and
 * records whether execution left the block early and to which position.
 */
package com.fn.spcave.compiler;

public class BeginInstruction extends Instruction implements Stackable {

	public static final int BEGIN_CODE = 1;

	private int endPosition;
	private boolean breaked;
	private int breakPosition;

	public BeginInstruction(Lexical lexical, String fileName, int lineNo, int pos) {
		super(lexical, fileName, lineNo, pos, BEGIN_CODE);
		// A value of -1 means no matching end has been set yet.
		endPosition = -1;
	}

	public void setEndPosition(int pos) {
		endPosition = pos;
	}

	public int getEndPosition() {
		return endPosition;
	}

	public void startExecution() {
		breaked = false;
	}

	public void exitTo(int pos) {
		breaked = true;
		breakPosition = pos;
	}

	public boolean isBreaked() {
		return breaked;
	}
	
	public int getBreakPos() {
		return breakPosition;
	}

}
