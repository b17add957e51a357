/*
 * Orders payroll components by a list of field names, each compared only when both records hold a
 * primitive value there, with a later field used only to break a tie on the earlier ones.
 */
package pl.qualanix.business.common.options;

import java.util.Comparator;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Klasa pozwalająca na dynamiczne sortowanie kompenentów wynagrodzeń
 *
 */
class ComponentsComparator implements Comparator<ComponentsOfPayroll>
{
    private String[] fields;


    ComponentsComparator(String[] fields)
    {
        this.fields = fields;
    }


    /**
     * Fields are checked in array order. Example: with sort_code and title, two equal sort_codes
     * fall through to title. A field that is not primitive on either side is skipped, a
     * DestinyGlobalException makes the pair compare as equal, and all ties give 0.
     */
    public int compare(ComponentsOfPayroll first, ComponentsOfPayroll second)
    {
        for (int i = 0; i < this.fields.length; i++)
        {
            String field = this.fields[i];
            if ((first.getValues().getParam(field).isPrimitive()) && (second.getValues().getParam(field).isPrimitive()))
            {
                try
                {
                    int result = first.getValues().getPrimitive(field).compareTo(second.getValues().getPrimitive(field));
                    // rowne wartosci - rozstrzyga kolejne pole
                    if (result != 0)
                    {
                        return result;
                    }
                }
                catch (DestinyGlobalException e)
                {
                    return 0;
                }
            }
        }

        return 0;
    }
}
