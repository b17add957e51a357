/*
 * Describes one part of a grouping key and the hint applied to its value. A plain definition reads
 * fieldName from the row. A foreign one uses that field's value, as a string, as the key into
 * foreignValues and reads foreignField from the map found there. No setters change the fields
 * after construction.
 */
package pl.qualanix.lib.reports;

import pl.qualanix.enums.GroupingHint;
import pl.qualanix.lib.dataobjects.DestinyMap;

public class GroupingValueDefinition {
	private String fieldName;

	private boolean isForeign;
	private String foreignField;
	private DestinyMap foreignValues;

	private GroupingHint hint = GroupingHint.NONE;

	public GroupingValueDefinition(String fieldName, GroupingHint hint) {
		this.fieldName = fieldName;
		this.hint = hint;
		this.isForeign = false;
	}

	public GroupingValueDefinition(String fieldName, String foreignField,
			DestinyMap foreignValues, GroupingHint hint) {
		this.fieldName = fieldName;
		this.isForeign = true;
        this.foreignField = foreignField;
        this.foreignValues = foreignValues;
		this.hint = hint;
	}

	public String getFieldName() {
		return fieldName;
	}

	public boolean isForeign() {
		return isForeign;
	}

	public String getForeignField() {
		return foreignField;
	}

	public DestinyMap getForeignValues() {
		return foreignValues;
	}

	public GroupingHint getHint() {
		return hint;
	}
}
