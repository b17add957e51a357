/*
 * Record type for the "sys_import_action" option. It keeps a date, an import source name and an
 * id_sys_file_import reference as raw primitives. Each getter reads, and each setter writes, one
 * column of the inherited values map, with no conversion or checks.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysImportAction extends DestinyOption {

	public SysImportAction(final DestinyMap data, final DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "sys_import_action";
	}

	public DestinyPrimitive date() {
		return values.getPrimitive("date");
	}

	public void setDate(final DestinyPrimitive value) {
		values.setParam("date", value);
	}

	public DestinyPrimitive importSourceName() {
		return values.getPrimitive("import_source_name");
	}

	public void setImportSourceName(final DestinyPrimitive value) {
		values.setParam("import_source_name", value);
	}

	public DestinyPrimitive idSysFileImport() {
		return values.getPrimitive("id_sys_file_import");
	}

	public void setIdSysFileImport(final DestinyPrimitive value) {
		values.setParam("id_sys_file_import", value);
	}

}
