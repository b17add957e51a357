/*
 * Two fixed codes standing for yes (551) and no (552), with no instance state.
 */
package pl.qualanix.lib.option.definitions.sysconst;

public class SysConstYesNo {

	public final static long YES = 551L;
	public final static long NO = 552L;
}
