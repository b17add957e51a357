package pl.qualanix.lib.block;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;

/**
 * Builds a block key: the option id, then one "-"-prefixed segment per block field, in ascending
 * field id order.
 */
public class DestinyOptionBlock {

	public static final String BLOCK_SEPARATOR = "-";

	public static final String BLOCK_NULL_VALUE = "null";

	/**
	 * Get id of option from the block String
	 */
	public static DestinyPrimitive getOptionIdFromBlock (DestinyPrimitive block) {

		// A value without a separator is returned as the same object.
		if(block.asString().contains(BLOCK_SEPARATOR)) {
			// Cuts at the first separator, so "12-1-2024" gives "12".
			return new DestinyPrimitive(block.asString().substring(0,block.asString().indexOf(BLOCK_SEPARATOR)));
		}
		return block;
	}

	public String getBlockForOption (DestinyManager manager, DestinyOptionData option) throws DestinyGlobalException {

		DestinyMap optionData = option.getOptionData();

		SysOption sysOption = option.def;

		StringBuilder block = new StringBuilder ();

		//id of the option
		block.append(sysOption.id().asString());


		DestinyArray blockFields = sysOption.getBlockFields();

		// Sorting ids makes the key independent of the order of fields in the definition. A
		// duplicated id matches its first entry each time, so that segment appears twice.
		List <Long> sortedFields = new ArrayList<>();

		//set list of fields (only fields id)
		for(int i = 0; i< blockFields.size(); i++) {
			DestinyMap blockField = blockFields.getMap(i);
			sortedFields.add(blockField.getPrimitive("id_sys_field").asLong());
		}
		//sort fields ID
		Collections.sort(sortedFields);

		//iterate ID by sorted ID and search for fields data
		for (int i = 0; i < sortedFields.size(); i++) {
			//no field found yet
			DestinyMap blockField = null;

			//find field data from the fields map in the option
			for (int j = 0; j < blockFields.size(); j++) {
				//only fields ID in sysOption
				if( blockFields.getMap(j).getPrimitive("id_sys_field").asLong()==sortedFields.get(i)) {
					blockField = blockFields.getMap(j);
					break;
				}
			}


			//if found field by ID
			if(blockField!=null) {
				block.append(BLOCK_SEPARATOR);
				block.append(getFieldString(manager, optionData, blockField));
			}
		}




		return block.toString();
	}



	/**
	 * Returns one segment. For example, a presence flag and a month date give "12-1-052024".
	 */
	private String getFieldString(DestinyManager manager, DestinyMap optionData, DestinyMap fieldBlockInfo) throws DestinyGlobalException {

		/**
		 * SysOption fields domain is 0 or 1
		 */
		if( manager.fieldsById().get(fieldBlockInfo.getPrimitiveAsString(
				"id_sys_field")).hasDomain(SysConstDomain.DOMAIN_BOOLEAN, SysFieldConst.DOMAIN_TYPE.DOMAIN)) {

			//Block field value is missing, so return 0
			if(!optionData.hasParameter(fieldBlockInfo.getPrimitiveAsString("fieldname"))) {
				return "0";
			}

			//Block field value is present, so return 1
			return "1";

		}

		// An absent value gives an empty segment, but the separator stays, as in "12--2024".
		if(!optionData.hasParameter(fieldBlockInfo.getPrimitiveAsString("fieldname"))) {
			return "";
		}

		//Block fields (partial values of field) can depend on the field type
		DestinyPrimitive fieldBlockType = fieldBlockInfo.getPrimitive("id_sys_const_list-fields_to_use");

		//Block fields depend on parent field date
		if(fieldBlockType.asLong()==SysConstItem.BLOCK_FIELD_TYPE_DATE){

			return getDateBlockField(optionData.getPrimitive(fieldBlockInfo.getPrimitiveAsString("fieldname")),fieldBlockInfo);
		}

		//Block fields depend on parent field whole value
		if(fieldBlockType.asLong()==SysConstItem.BLOCK_FIELD_TYPE_FIELD){
			return optionData.getPrimitive(fieldBlockInfo.getPrimitiveAsString("fieldname")).asString();
		}

		// StringBuilder appends null as the text "null", the same as BLOCK_NULL_VALUE.
		return null;
	}



	/**
	 * Date element 87 gives ddMMyyyy, 86 gives MMyyyy and 85 gives yyyy. For 5 March 2024 these
	 * are "05032024", "032024" and "2024".
	 */
	private String getDateBlockField(DestinyPrimitive date, DestinyMap fieldBlockInfo) throws DestinyGlobalException {

		SimpleDateFormat dateFormat = null;

		if(fieldBlockInfo.getPrimitive("id_sys_const_list-date_element").asLong()==SysConstItem.BLOCK_FIELD_TYPE_DATE_DAY){
			dateFormat = new SimpleDateFormat("ddMMyyyy");

		} else if (fieldBlockInfo.getPrimitive("id_sys_const_list-date_element").asLong()==SysConstItem.BLOCK_FIELD_TYPE_DATE_MONTH){
			dateFormat = new SimpleDateFormat("MMyyyy");

		} else if (fieldBlockInfo.getPrimitive("id_sys_const_list-date_element").asLong()==SysConstItem.BLOCK_FIELD_TYPE_DATE_YEAR){
			dateFormat = new SimpleDateFormat("yyyy");
		}

		return dateFormat.format(date.asDate());
	}


}
