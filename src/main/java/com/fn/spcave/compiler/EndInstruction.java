/*
 * Marks the end of a block and stores the position of its matching begin, which ElseKeyword reads
 * to find the preceding if.
 */
package com.fn.spcave.compiler;

public class EndInstruction extends Instruction {

	public static final int END_CODE = 2;

	private int beginPosition;

	public EndInstruction(Lexical lexical, String fileName, int lineNo, int pos, int beginPos) {
		super(lexical, fileName, lineNo, pos, END_CODE);
		this.beginPosition = beginPos;
	}

	public int getBeginPosition() {
		return beginPosition;
	}

}
