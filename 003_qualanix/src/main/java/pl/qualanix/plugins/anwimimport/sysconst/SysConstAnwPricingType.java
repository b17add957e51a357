/*
 * Declares a SysConstItem subclass that adds three public long constants and passes its data map
 * and executor directly to the superclass constructor.
 */
package pl.qualanix.plugins.anwimimport.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAnwPricingType extends SysConstItem
{
	public static final long OPUST_DNIA = 8589934592001L;
	public static final long OPUST_STALY = 8589934592002L;
	public static final long STALA_CENA = 8589934592003L;
	
	public SysConstAnwPricingType(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}
}
