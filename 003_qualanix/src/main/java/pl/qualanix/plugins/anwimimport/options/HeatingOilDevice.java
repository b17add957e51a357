/*
 * Option type for heating_oil_device with no typed accessors; it only supplies its option name to
 * DestinyOption and forwards the constructor arguments.
 */
package pl.qualanix.plugins.anwimimport.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class HeatingOilDevice extends DestinyOption
{

    public HeatingOilDevice(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

	@Override
	public String getOptionName() 
	{
		return "heating_oil_device";
	}


}
