/*
 * Buffers imported rows in the "sys_import_buffer" option. The import_data column holds a
 * DestinyArray, written as a serialized string. Other columns link the import action, a status
 * constant and an option name. It is the only class here that passes its own type to the
 * DestinyOption type parameter.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysImportBuffer extends DestinyOption<SysImportBuffer> {

	public SysImportBuffer(final DestinyMap data, final DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "sys_import_buffer";
	}

	/**
	 * Accepts both stored forms: a primitive is deserialized as a DestinyArray, and a structured
	 * object is used as it stands. A DestinyGlobalException while reading gives an empty array.
	 */
	public DestinyArray getImportData() {
		final DestinyMessageSerializer serializer = new DestinyMessageSerializer();

		DestinyObject data;
		try {
			final DestinyObject importData = values.getParam("import_data");
			if (importData.isPrimitive()) {
				data = serializer.deserialize(importData.asPrimitive().asString(), DestinyArray.class);
			} else {
				data = importData;
			}
			return data.asArray();
		} catch (final DestinyGlobalException e) {
			return new DestinyArray();
		}
	}

	/**
	 * Always stores the string form, so a later getImportData takes the deserializing branch.
	 */
	public void setImportData(final DestinyArray importData) {
		final DestinyMessageSerializer serializer = new DestinyMessageSerializer();
		final String importDataString = serializer.serialize(importData);
		values.setStringParam("import_data", importDataString);
	}

	public DestinyPrimitive idSysImportAction() {
		return values.getPrimitive("id_sys_import_action");
	}

	public void setIdSysImportAction(final DestinyPrimitive value) {
		values.setParam("id_sys_import_action", value);
	}

	/**
	 * Stored under the hyphenated column "id_sys_const_list-import_status", like the other
	 * constant-list columns.
	 */
	public DestinyPrimitive idImportStatus() {
		return values.getPrimitive("id_sys_const_list-import_status");
	}

	public void setIdImportStatus(final DestinyPrimitive value) {
		values.setParam("id_sys_const_list-import_status", value);
	}

	public DestinyPrimitive optionName() {
		return values.getPrimitive("option_name");
	}

	public void setOptionName(final DestinyPrimitive value) {
		values.setParam("option_name", value);
	}

}
