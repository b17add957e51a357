/*
 * Wraps a table-domain option and gives its child fields as a map from field name to SysField. The
 * map is loaded once and rebuilt after the option is wrapped again.
 */
package pl.qualanix.lib.option.definitions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysTableDomain extends DestinyOption {
    Map<String, SysField> fields = null;
    public static final long NUMERATION = (long)15;

    public SysTableDomain(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_table_domain";
    }

    /**
     * Queries SysField rows whose id_sys_table_domain_parent equals this domain's id and keys them
     * by fieldName(). If two fields share a name, the later one in the list replaces the earlier.
     */
    public Map<String, SysField> fields() throws DestinyGlobalException {
        if(fields == null) {
            fields = new HashMap<>();
            SysField sysField = new SysField(null, executor);
            List<SysField> f = sysField.get("id_sys_table_domain_parent",this.id());
            for (SysField field:f) {
                fields.put(field.fieldName().asString(), field);
            }
        }
        return fields;
    }

    public DestinyPrimitive idSysEditForm() {
        return this.values.getPrimitive("id_sys_edit_form");
    }

    public void setIdSysEditForm(DestinyPrimitive value) {
        this.values.setParam("id_sys_edit_form", value);
    }

    @Override
    public void wrap(DestinyMap values) {
        super.wrap(values);
        // Clears the cached field map so the next fields() call reloads it for the newly wrapped
        // values.
        fields = null;
    }
}
