/*
 * Groups report rows by the first three characters of the string value in the configured field.
 */
package pl.qualanix.business.common.reports;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.reports.GroupingProvider;

public class AccountGroupingValueProvider implements GroupingProvider<Object> {
	private String groupingField;
	
	@Override
	public Object getGroupingValue(DestinyMap row) {
		// A value shorter than three characters makes substring throw.
		return row.getPrimitive(groupingField).asString().substring(0, 3);
	}
	
	public AccountGroupingValueProvider(String groupingField) {
		this.groupingField = groupingField;
	}
	
}
