/*
 * While constructing, checks that the else directly follows an end whose block begins right after
 * an if keyword, then records its own position as that if's else position. Reaching it during
 * execution throws ScException.
 */
package com.fn.spcave.compiler;

import java.util.List;

public class ElseKeyword extends KeywordInstruction {

	public ElseKeyword(Lexical lexical, String fileName, int line, int pos, List arguments) throws ScException {
		super(lexical, fileName, line, pos, arguments);
		if( pos < 1 ) throw new ScException(getErrorPos()+"unexpected @else keyword");
		Instruction instr = getLexical().getInstruction(pos-1);
		if( instr.getCode() != EndInstruction.END_CODE ) 
			throw new ScException(getErrorPos()+"@else must be placed after @begin - @end block");
		// The if must sit directly before the begin: for example, if at 4, begin at 5, end at 9
		// and else at 10.
		int ifPos = ((EndInstruction)instr).getBeginPosition()-1;
		if( ifPos < 1 ) throw new ScException(getErrorPos()+"@else without @if");
		instr = getLexical().getInstruction(ifPos);
		if( ! (instr instanceof IfKeyword) ) throw new ScException(getErrorPos()+"@else found, but @if missing");
		((IfKeyword)instr).setElsePosition(pos);
	}

	public int processKeyword(Interpreter interp) throws ScException {
		throw new ScException(getErrorPos()+"invalid @else keyword");
	}

}
