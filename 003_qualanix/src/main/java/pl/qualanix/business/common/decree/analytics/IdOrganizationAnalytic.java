/*
 * Predefined analytic that binds the id_organization column to the organization id read from the
 * decree adapter. Unlike the activity and task-prototype analytics, whether it is enabled depends
 * on system configuration.
 */
package pl.qualanix.business.common.decree.analytics;

import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Predefined analytic for field id_organization.
 */
public class IdOrganizationAnalytic extends PredefinedAnalyticsBeh
{

	@Override
	public DestinyPrimitive getValue(AbstractDecreeAdapter decreeDocAdapter) 
	{
		return decreeDocAdapter.getIdOrganization();
	}

	/**
	 * Get defined field name.
	 */
	@Override
	public String getFieldName() 
	{
		return "id_organization";
	}

	@Override
	public boolean isValidForCompany(DestinyUserContext context) throws DestinyGlobalException 
	{
		// Enabled only when the DISABLE_MRK_DECREE parameter in the executor's configuration reads
		// as false; a true value switches this analytic off for the company.
		return !context.manager.getConfiguration(context.getDataProvider().getExecutor()).
		getParam(SysConfigUtils.DISABLE_MRK_DECREE.longValue()).value().asBoolean();
	}
	
}
