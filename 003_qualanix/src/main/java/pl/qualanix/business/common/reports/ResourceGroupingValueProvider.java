/*
 * Builds a grouping key for task rows in a report. It finds the row's task among the supplied
 * task-resource rows for one resource definition and wraps that entry's resource value. It then
 * adds each extra field registered through the add methods, read either from the row or through a
 * foreign lookup map, and normalised by its hint. Fields must be registered before grouping for
 * them to appear in the key.
 */
package pl.qualanix.business.common.reports;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.enums.GroupingHint;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.reports.GroupingProvider;
import pl.qualanix.lib.reports.GroupingValueDefinition;

public class ResourceGroupingValueProvider implements GroupingProvider<ResourceGroupingValue> {
	private long idResourceDefinition;
	private DestinyArray taskResources;
	private List<GroupingValueDefinition> groupingValueDefinitionList = new ArrayList<>();
	
	/**
	 * Linear scan that returns the first entry matching both the task id and this provider's
	 * resource definition, or null when none matches.
	 */
	private DestinyMap findTaskResource(long taskId) {
		for (int i = 0; i < this.taskResources.size(); i++) {
			DestinyMap taskResource = this.taskResources.getMap(i);
			if (taskResource.getPrimitive("id_task").asLong() == taskId && taskResource.getPrimitive("id_resource_definition").asLong() == this.idResourceDefinition) {
				return taskResource;
			}
		}
		return null;
	}
	
	/**
	 * Only ONLY_DATE_FROM_DATETIME changes the value, truncating it to the start of its day; if
	 * the value cannot be read as a date-time, the original is returned unchanged.
	 */
	protected DestinyPrimitive applyValueHint(DestinyPrimitive value, GroupingHint hint) {
		switch (hint) {
			case ONLY_DATE_FROM_DATETIME:
				try {
					DateTime dateTime = value.asDateTime().withTimeAtStartOfDay();
					value = new DestinyPrimitive(dateTime);
				}
				catch (DestinyGlobalException err) {
				}
				break;
		}
		return value;
	}
	
	public DestinyPrimitive getAdditionalGroupingValue(DestinyMap row, GroupingValueDefinition definition) {
		if (definition.isForeign()) {
			DestinyPrimitive additionalValue = row.getPrimitive(definition.getFieldName());
			// The row's field value, as a string, is the key into the foreign map; the chosen
			// foreign field of the matched entry becomes the grouping value.
			DestinyMap foreignValue = definition.getForeignValues().getMapParam(additionalValue.asString());
			
			return applyValueHint(foreignValue.getPrimitive(definition.getForeignField()), definition.getHint());
		}
		else {
			return applyValueHint(row.getPrimitive(definition.getFieldName()), definition.getHint());
		}
	}
	
	@Override
	public ResourceGroupingValue getGroupingValue(DestinyMap row) {
		DestinyMap resource = findTaskResource(row.getPrimitive("id").asLong());
		
		if (resource != null) {
			ResourceGroupingValue groupingValue = new ResourceGroupingValue(resource.getPrimitive("resource"));
			
			for (GroupingValueDefinition definition : groupingValueDefinitionList) {
				DestinyPrimitive additionalValue = getAdditionalGroupingValue(row, definition);
				
				// Foreign values are stored under the foreign field name, plain ones under the row
				// field name.
				if (definition.isForeign()) {
					groupingValue.set(definition.getForeignField(), additionalValue);
				}
				else {
					groupingValue.set(definition.getFieldName(), additionalValue);
				}
			}
			return groupingValue;
		}
		// Rows whose task has no resource of this definition get no grouping value.
		return null;
	}
	
	public ResourceGroupingValueProvider(long idResourceDefinition, DestinyArray taskResources) {
		this.idResourceDefinition = idResourceDefinition;
		this.taskResources = taskResources;
	}
	
	public void addAdditionalField(String additionalFieldName, GroupingHint hint) {
		groupingValueDefinitionList.add(new GroupingValueDefinition(additionalFieldName, hint));
	}
	public void addAdditionalForeignField(String additionalFieldName, DestinyMap foreignValues, String foreignField, GroupingHint hint) {
		groupingValueDefinitionList.add(new GroupingValueDefinition(additionalFieldName, foreignField, foreignValues, hint));
	}
	
}
