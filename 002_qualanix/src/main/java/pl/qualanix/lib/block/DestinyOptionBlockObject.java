/*
 * Holds an id, preset to zero, paired with a block value that stays null until set.
 */
package pl.qualanix.lib.block;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class DestinyOptionBlockObject {

	public DestinyPrimitive id = new DestinyPrimitive(0L);
	
	public DestinyPrimitive block;
}
