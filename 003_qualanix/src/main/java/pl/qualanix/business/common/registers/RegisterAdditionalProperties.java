package pl.qualanix.business.common.registers;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * Obecnie w tej klasie przechowywane s¹ flagi globalne niezbêdne do skonfigurowania ewidencji VAT.
 */

public class RegisterAdditionalProperties 
{
	/**
	 * A boxed Boolean, unlike grossDoc, so it can also hold null. It starts as true.
	 */
	public Boolean allPositionsWentToRegisters = true;
	
	public DestinyPrimitive idOption;
	public DestinyPrimitive idRow;
	
	public boolean grossDoc = false;
	
	/**
	 * Each instance gets its own empty array.
	 */
	public DestinyArray docVatRegister = new DestinyArray();
}
