/*
 * Predefined analytic that binds the id_activity column to the activity id read from the decree
 * adapter. It is enabled for every company context without reading any configuration.
 */
package pl.qualanix.business.common.decree.analytics;

import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Predefined analytic for field id_activity.
 */
public class ActivityAnalytic extends PredefinedAnalyticsBeh 
{

	@Override
	public DestinyPrimitive getValue(AbstractDecreeAdapter decreeDocAdapter) 
	{
		return decreeDocAdapter.getIdActivity();
	}

	/**
	 * Get defined field name.
	 */
	@Override
	public String getFieldName() 
	{
		return "id_activity";
	}

	@Override
	public boolean isValidForCompany(DestinyUserContext context) throws DestinyGlobalException 
	{
		// No configuration is consulted, so this analytic applies regardless of the context passed
		// in.
		return true;
	}
	
	
}
