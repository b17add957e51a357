/*
 * Accumulates text in one StringBuilder. Plain lines end with a newline, title lines take the form
 * "title : value" followed by a terminator the caller chooses, and toString returns everything
 * appended so far.
 */
package pl.qualanix.lib.dataobjects;

import pl.qualanix.enums.DestinyStringBuilderConst;

public class DestinyStringBuilder {

	private StringBuilder sb = new StringBuilder();
	
	public void addNewLine(DestinyPrimitive value) {
		addNewLine(value.asString());
	}
	
	public void addNewLine(String value) {
		sb.append(value);
		sb.append("\n");
	}
	
	public void addTitleValueLine(String title,DestinyPrimitive value,DestinyStringBuilderConst.LineTerminator terminator) {
		String sval;
		
		// A null primitive is written as a fixed placeholder instead of failing.
		if(value == null) {
			sval = "<pusty>";
		} else {
			sval = value.asString();
		}
		addTitleValueLine(title, sval, terminator);
	}
	
	public void addTitleValueLine(String title,String value,DestinyStringBuilderConst.LineTerminator terminator) {
		sb.append(title);
		sb.append(" : ");
		sb.append(value);
		sb.append(terminator.getTerminator());
		
	}
	
	@Override
	public String toString() {
		return sb.toString();
	}
	
	
}
