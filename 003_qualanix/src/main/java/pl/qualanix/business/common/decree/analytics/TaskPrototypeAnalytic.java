/*
 * Predefined analytic that binds the id_task_prototype column to the task prototype id read from
 * the decree adapter. It is enabled for every company context.
 */
package pl.qualanix.business.common.decree.analytics;

import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Predefined analytic for field id_task_prototype.
 */
public class TaskPrototypeAnalytic extends PredefinedAnalyticsBeh
{

	@Override
	public DestinyPrimitive getValue(AbstractDecreeAdapter decreeDocAdapter) 
	{
		return decreeDocAdapter.getIdTaskPrototype();
	}

	/**
	 * Get defined field name.
	 */
	@Override
	public String getFieldName() 
	{
		return "id_task_prototype";
	}

	@Override
	public boolean isValidForCompany(DestinyUserContext context) throws DestinyGlobalException 
	{
		// Always enabled; no configuration check is made for this field.
		return true;
	}
	
}
