/*
 * Three synchronisation mode codes: always, default and do not.
 */
package pl.qualanix.lib.option.definitions.sysconst;

public class SysConstSynchType {

	public final static long ALWAYS = 379L;
	public final static long DEFAULT = 380L;
	public final static long DO_NOT = 381L;
}
