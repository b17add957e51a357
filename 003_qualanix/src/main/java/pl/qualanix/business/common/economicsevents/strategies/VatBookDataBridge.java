/*
 * Holds a string-keyed map of arbitrary objects shared between a strategy generator and its
 * strategies; a missing key returns null, and setting a key again overwrites its value.
 */
package pl.qualanix.business.common.economicsevents.strategies;

import java.util.HashMap;
import java.util.Map;

/**
 * Przekaz danych miedzy generatorem strategii a poszczegolnymi strategiami
 */
public class VatBookDataBridge
{
	public Map<String,Object> data = new HashMap<String,Object>();
	
	public Object getObj(String dataKey)
	{
		return data.get(dataKey);
	}
	
	public void setObj(String dataKey, Object dataObject)
	{
		data.put(dataKey, dataObject);
	}
}
