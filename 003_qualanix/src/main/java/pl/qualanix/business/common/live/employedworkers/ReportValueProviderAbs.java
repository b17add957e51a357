/*
 * Base for value providers that keeps the user context given at construction for subclasses.
 */
package pl.qualanix.business.common.live.employedworkers;

import pl.qualanix.lib.user.DestinyUserContext;

public abstract class ReportValueProviderAbs implements ReportValueProvider {

	protected DestinyUserContext context;
	
	public ReportValueProviderAbs( DestinyUserContext context ) {
		this.context = context;
	}
}
