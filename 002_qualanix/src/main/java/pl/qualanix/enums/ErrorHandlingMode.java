/*
 * Error-handling modes, by printer or by program, each with an autorespond variant; getId yields 0
 * to 3.
 */
package pl.qualanix.enums;

public enum ErrorHandlingMode {
	HANDLED_BY_PRINTER(0),
	HANDLED_BY_PROGRAM(1),
	HANDLED_BY_PRINTER_WITH_AUTORESPOND(2),
	HANDLED_BY_PROGRAM_WITH_AUTORESPOND(3);
	
	private int id;
	
	private ErrorHandlingMode(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
}
