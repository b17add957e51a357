/*
 * Holds a single fixed long code for the operation job type, with no instance state.
 */
package pl.qualanix.lib.option.definitions.sysconst;

public class SysConstJobType {

	/* operacja */
	public static final long OPERATION = 330l;
}
