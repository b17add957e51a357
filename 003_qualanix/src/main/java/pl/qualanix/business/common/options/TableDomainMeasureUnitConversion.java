/*
 * Gives typed access to two entries, "multiplicity" and "id_measure_unit", of the values held by a
 * DestinyTableDomain built over a DestinyArray. Each getter reads the same key its setter writes,
 * so a renamed key must change in both.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainMeasureUnitConversion extends DestinyTableDomain {


    public TableDomainMeasureUnitConversion(DestinyArray array) {
        super(array);
    }

    public DestinyPrimitive multiplicity() { return values.getPrimitive("multiplicity"); }
    public void setMultiplicity(DestinyPrimitive value) { values.setParam("multiplicity", value); }

    public DestinyPrimitive idMeasureUnit() { return values.getPrimitive("id_measure_unit"); }
    public void setIdMeasureUnit(DestinyPrimitive value) { values.setParam("id_measure_unit", value); }
}
