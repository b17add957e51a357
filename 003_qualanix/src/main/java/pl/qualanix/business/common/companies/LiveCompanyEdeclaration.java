/*
 * Live row holding an e-declaration from some company database, plus a source_db_info array that
 * names the database it came from. getDeclarationsByDbId takes raw live rows and groups them by
 * source database id. For each row it uses the row's _sys_id_option to create the matching
 * concrete option through DestinyOptionFactory. It sets that option's id from _sys_id_row and
 * returns the declarations as EdeklaracjeSendable lists.
 */
package pl.qualanix.business.common.companies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.domains.TableDomainRowDatabaseIdent;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveCompanyEdeclaration extends DestinyOption {

    /**
     * Constructor coming from Databases live row
     */
    public LiveCompanyEdeclaration(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public LiveCompanyEdeclaration(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    public TableDomainRowDatabaseIdent sourceDbInfo() {
        // Wraps the stored array in a TableDomainRowDatabaseIdent, whose dbId() is used for
        // grouping.
        return new TableDomainRowDatabaseIdent(values.getArrayParam("source_db_info"));
    }

    public void setSourceDbInfo(TableDomainRowDatabaseIdent value) {
        values.setParam("source_db_info", value.getArray());
    }

    @Override
    public String getOptionName() {
        return "live_company_edeclaration";
    }

    /**
     * Rows whose _sys_id_option is not in the manager's option list are skipped silently. A
     * database id appears in the result only if at least one of its rows resolved to an option.
     */
    public static Map<Long, List<EdeklaracjeSendable>> getDeclarationsByDbId(DestinyArray liveData, DestinyUserContext context) throws DestinyGlobalException {

        Map<Long, List<EdeklaracjeSendable>> result = new HashMap<>();

        for (int i = 0; i < liveData.size(); i++) {
            DestinyMap rowData = liveData.getMap(i);

            // The null executor means this wrapper serves only to read source_db_info from the row
            // map.
            LiveCompanyEdeclaration liveRow = new LiveCompanyEdeclaration(rowData, null);
            DestinyPrimitive dbId = liveRow.sourceDbInfo().dbId();
            DestinyPrimitive idSysOption = rowData.getPrimitive("_sys_id_option");

            SysOption sysOption = context.manager.optionListById().get(idSysOption.asString());

            if (sysOption != null) {
                // The concrete option is built from the same row map, also with no executor, so it
                // holds data only.
                DestinyOption optionData = DestinyOptionFactory.createInstance(sysOption.name().asString(), rowData, null);

                DestinyPrimitive idSysRow = rowData.getPrimitive("_sys_id_row");
                // The row's own id comes from _sys_id_row; it is set explicitly on the concrete
                // option.
                optionData.setId(idSysRow);

                List<EdeklaracjeSendable> edekList = result.get(dbId.asLong());

                if (edekList == null) {
                    edekList = new ArrayList<>();
                    result.put(dbId.asLong(), edekList);
                }

                // Each resolved option class must implement EdeklaracjeSendable, or this cast
                // throws ClassCastException and the whole grouping fails.
                edekList.add((EdeklaracjeSendable) optionData);
            }
        }

        return result;
    }
}
