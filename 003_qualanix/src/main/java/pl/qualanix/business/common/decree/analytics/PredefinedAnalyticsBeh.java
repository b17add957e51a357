package pl.qualanix.business.common.decree.analytics;

import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Base for analytics whose database field and value source are fixed in code. Each subclass pairs
 * one column name with one adapter getter.
 */
public abstract class PredefinedAnalyticsBeh 
{
	/**
	 * Return field name in database for concrete analytic.
	 * @return field name.
	 */
	public abstract String getFieldName();

	/***
	 * Get value of property from decree object. Sometimes for analytics in prefined version
	 * is used only part of field.
	 * @param decreeDocAdapter
	 * @return actual value according analytic.
	 */
	public abstract DestinyPrimitive getValue(AbstractDecreeAdapter decreeDocAdapter);
	
	
	/**
	 * Return false to leave this analytic out for the company in this context; may read
	 * configuration, hence the exception.
	 */
	public abstract boolean isValidForCompany(DestinyUserContext context) throws DestinyGlobalException;
}
