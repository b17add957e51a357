/*
 * Wraps a summary warning row holding a type id, title, description and nested acceptance table,
 * and resolves the type id to a SysConstCompanySummaryWarningType on demand. The executor is kept
 * in a field because the base class is built from the data alone, and only that lookup uses it.
 * The loaded type object is cached per instance after the first successful call.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.business.common.sysconst.SysConstCompanySummaryWarningType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainSummaryWarning extends DestinyTableDomain {

    private DestinyExecutor executor;
    private SysConstCompanySummaryWarningType companySummaryWarningType;

    public TableDomainSummaryWarning(DestinyArray val, DestinyExecutor executor) {
        super(val);
        this.executor = executor;
    }

    public DestinyPrimitive idCompanySummaryWarningType() {
        return values.getPrimitive("id_sys_const_list-company_summary_warning_type");
    }

    public void setIdCompanySummaryWarningType(DestinyPrimitive val) {
        values.setParam("id_sys_const_list-company_summary_warning_type", val);
    }

    /**
     * Loads only while the cache is null; later calls return the cached object even if the id has
     * since been changed with setIdCompanySummaryWarningType.
     */
    public SysConstCompanySummaryWarningType companySummaryWarningType() throws DestinyGlobalException {
        if (companySummaryWarningType == null) {
            companySummaryWarningType = new SysConstCompanySummaryWarningType(null, executor);
            companySummaryWarningType.getById(idCompanySummaryWarningType());
        }
        return companySummaryWarningType;
    }

    public DestinyPrimitive title() {
        return values.getPrimitive("title");
    }

    public void setTitle(DestinyPrimitive val) {
        values.setParam("title", val);
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive val) {
        values.setParam("description", val);
    }

    /**
     * Builds a new TableDomainAcceptance around the nested acceptance array on every call;
     * setAcceptance stores the given table's array under the same key.
     */
    public TableDomainAcceptance acceptance() {
        return new TableDomainAcceptance(values.getArrayParam("acceptance"));
    }

    public void setAcceptance(TableDomainAcceptance val) {
        values.setParam("acceptance", val.getArray());
    }
}
