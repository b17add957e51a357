/*
 * Grouping key made of a PIT-4R group code and a payment month, stored under pit4r_group and month
 * and used as the HashMap key in groupSalaries and fillDeclaration.
 */
package pl.qualanix.business.common.incometax.pit4r;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.reports.GroupingValue;

public class Pit4RGroupingValue extends GroupingValue {
	
	public void setPitGroup(DestinyPrimitive value) {
		set("pit4r_group", value);
	}
	
	/**
	 * Reads the value set by setPitGroup.
	 */
	public DestinyPrimitive getPirGroup(){
		return get("pit4r_group");
	}
	
	public void setMonth(DestinyPrimitive value) {
		set("month", value);
	}
	
	public DestinyPrimitive getMonth(){
		return get("month");
	}
	
}
