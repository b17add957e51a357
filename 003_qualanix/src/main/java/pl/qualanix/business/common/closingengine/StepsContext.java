/*
 * Supplies the year and month that steps work on.
 */
package pl.qualanix.business.common.closingengine;

public interface StepsContext{
	public int getYear();
	public int getMonth();
}
