/*
 * Ruby-callable check that takes the user context and a Long DMS entry id, and returns
 * DMSUtils.documentIsConverted's boolean.
 */
package pl.qualanix.business.common.dms;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

/***
 * Custom ruby method checking whether a DMS document has been converted
 *
 */
public class DmsIsConverted implements RubyFunction
{

	@Override
	public Object run(Object... objects) throws DestinyGlobalException {
		DestinyUserContext dsc=(DestinyUserContext)objects[0];
		// objects[1] must be a Long, or the cast throws.
		DestinyPrimitive idDMSDocument=	new DestinyPrimitive((Long)objects[1]);
		return DMSUtils.documentIsConverted(dsc, idDMSDocument);
	}

}
