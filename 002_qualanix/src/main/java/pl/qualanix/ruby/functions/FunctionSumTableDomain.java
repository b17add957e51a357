/*
 * Sums one numeric field across every row map of an array field in the current option data, using
 * a mutable decimal that starts at zero. Like Mnemonic, it reads from the nested _sys_row map when
 * the data has one, otherwise from the top level. Rows holding 1.5 and 2.25 give 3.75, and an
 * empty array gives 0.
 */
package pl.qualanix.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.ruby.RubyFunction;

public class FunctionSumTableDomain implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyDecimalMutable result = new DestinyDecimalMutable(0);
        DestinyOptionData optionData = (DestinyOptionData)arguments[0];
        String arrayFieldName = (String)arguments[1];
        String fieldName = (String)arguments[2];
        DestinyMap optionDataRow;
        if (optionData.getOptionData().hasParameter("_sys_row"))
            optionDataRow = optionData.getOptionData().getMapParam("_sys_row");
        else
            optionDataRow = optionData.getOptionData();
        
        DestinyArray array = optionDataRow.getArrayParam(arrayFieldName);
        for (int i = 0; i < array.size(); i++) {
            DestinyMap row = array.getMap(i);
            DestinyPrimitive field = row.getPrimitive(fieldName);
            result.add(field.asDD());
        }
        return result.toPrimitive();
    }
}
