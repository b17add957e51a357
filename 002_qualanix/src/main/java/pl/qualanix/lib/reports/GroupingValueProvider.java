/*
 * Builds a GroupingValue key for each row from a list of field definitions, for use as a
 * GroupingProvider. Subclasses supply the empty key object. getGroupingValue then reads every
 * definition in the order added, applies its hint, and stores the value under the field name, or
 * under the foreign field name for foreign definitions.
 */
package pl.qualanix.lib.reports;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.enums.GroupingHint;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public abstract class GroupingValueProvider<T extends GroupingValue> implements GroupingProvider<T> {

    private List<GroupingValueDefinition> groupingValueDefinitionList = new ArrayList<GroupingValueDefinition>();

    /**
     * ONLY_DATE_FROM_DATETIME cuts the time to the start of the day, so 14:30 and 09:00 on one
     * date give the same key; a value that cannot be read as a date-time is kept unchanged, and
     * other hints change nothing.
     */
    protected DestinyPrimitive applyValueHint(DestinyPrimitive value, GroupingHint hint) {
        switch (hint) {
            case ONLY_DATE_FROM_DATETIME:
            	try
            	{
            		DateTime dateTime = value.asDateTime().withTimeAtStartOfDay();
	                value = new DestinyPrimitive(dateTime);
            	}
            	catch( DestinyGlobalException e )
            	{
            		//do nothing
            	}
                break;

        }

        return value;
    }

    public DestinyPrimitive getAdditionalGroupingValue(DestinyMap row,
            GroupingValueDefinition definition) {
        // For example, a row whose fieldName holds 7 looks up the map stored under "7" in
        // foreignValues and returns that map's foreignField value, with the hint applied.
        if (definition.isForeign()) {
            DestinyPrimitive additionalValue = row.getPrimitive(definition
                    .getFieldName());
            DestinyMap foreignValue = definition.getForeignValues()
                    .getMapParam(additionalValue.asString());

            return applyValueHint( foreignValue.getPrimitive(definition
                    .getForeignField()), definition.getHint());
        }

        return applyValueHint(row
                .getPrimitive(definition.getFieldName()), definition.getHint());
    }

    protected abstract T createValueInstance();

    @Override
    public T getGroupingValue(DestinyMap row) {
        T groupingValue = createValueInstance();
        for (GroupingValueDefinition definition : groupingValueDefinitionList) {
            DestinyPrimitive additionalValue = getAdditionalGroupingValue(row,
                    definition);
            // Two definitions stored under the same name overwrite each other, and the later one
            // wins.
            if (definition.isForeign()) {
                groupingValue.set(definition.getForeignField(),
                        additionalValue);
            } else {
                groupingValue.set(definition.getFieldName(), additionalValue);
            }
        }

        return groupingValue;
    }

    public void addAdditionalField(String additionalFieldName, GroupingHint hint) {
        groupingValueDefinitionList.add(new GroupingValueDefinition(
                additionalFieldName, hint));
    }

    public void addAdditionalField(String additionalFieldName) {
        addAdditionalField(additionalFieldName, GroupingHint.NONE);
    }

    public void addAdditionalForeignField(String additionalFieldName,
            DestinyMap foreignValues, String foreignField, GroupingHint hint) {
        groupingValueDefinitionList.add(new GroupingValueDefinition(
                additionalFieldName, foreignField, foreignValues, hint));
    }
}
