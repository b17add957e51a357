/*
 * Row command input built from option data: the option id, the selected row ids and the row maps,
 * each read from a reserved _sys_ parameter.
 */
package pl.qualanix.lib.command;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOptionData;

public class RowCommandObject extends AbstractCommandObject{
    public DestinyPrimitive idSysOption;
    public List<Long> rowIds;
    public List<DestinyMap> rowDatas;

    public RowCommandObject() {
    }

    public void createFromData(DestinyOptionData optionData){

        idSysOption = optionData.getOptionData().getPrimitive("_sys_id_option");

        rowIds =  new ArrayList<>();
        DestinyArray array = optionData.getOptionData().getArrayParam("_sys_id_row");
        // Each element must be a DestinyPrimitive or the cast throws; ids keep the array's order.
        for(Object object : array){
            rowIds.add(((DestinyPrimitive)object).asLong());
        }

        rowDatas = new ArrayList<>();
        DestinyArray array2 = optionData.getOptionData().getArrayParam("_sys_row");
        // Row maps are cast and added as they are, each entry expected to be a DestinyMap.
        for(Object object : array2){
            rowDatas.add((DestinyMap) object);
        }

    }
}
