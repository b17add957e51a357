/*
 * Contract for a two-phase process: verify checks whether the process may go ahead, and calculate
 * carries it out.
 */
package pl.qualanix.business.common.closingengine;

import pl.qualanix.business.common.closingengine.exceptions.ClosingException;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public interface StepsManager{
	public boolean verify() throws ClosingException, DestinyGlobalException;
	public boolean calculate() throws DestinyGlobalException;
}
