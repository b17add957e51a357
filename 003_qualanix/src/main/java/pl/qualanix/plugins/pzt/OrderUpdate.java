/*
 * Keeps orders in an external database in step with task_prototype records. insertOrUpdateOrder
 * reconciles the record's name with the first doc_no_pzt entry and calls
 * XXX_DNY_INSERT_OR_UPDATE_ZLEC with the record's fields. It saves the record back when the
 * number, the name or the returned id_zlec changed. deleteOrder calls XXX_DNY_DELETE_ZLEC with the
 * name.
 */
package pl.qualanix.plugins.pzt;

import pl.qualanix.business.common.options.TaskPrototype;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class OrderUpdate {

    /**
     * Passed as the database id argument to each executeExternalSqlRaw call in this package.
     */
    public static final long BAZA_PCBIZNES = 8589934593L;
    /**
     * Boundary used when a name is copied into doc_no_pzt: names below it keep their sign, other
     * names are stored negated.
     */
    public static final long STARE_ZLECENIA = 95000L;

    /**
     * Returns true on every path. Exceptions from the query or the save propagate to the caller.
     */
    public static boolean insertOrUpdateOrder(HandlerRequest request) throws DestinyGlobalException {
        ExternalSourceQuery externalQuery = new ExternalSourceQuery();

        DestinyOptionData optionData = request.optionData;

        optionData.getOptionData();
        DestinyPrimitive id_zlec;
        boolean needUpdate;
        id_zlec = null;
        needUpdate = false;

        DestinyArray doc_no_pzt = optionData.getOptionData().getArrayParam("doc_no_pzt");

        // A name counts when it is present and is neither temp nor -. In that case the name wins
        // and doc_no_pzt is corrected. Otherwise the name is built from doc_no_pzt.
        if (optionData.getOptionData().getPrimitive("name").hasValue() && !optionData.getOptionData().getPrimitive("name").asString().equals("temp") && !optionData.getOptionData().getPrimitive("name").asString().equals("-")) {

            DestinyPrimitive no;
            DestinyPrimitive name;
            no = null;
            name = null;

            if (doc_no_pzt.size() > 0) {
                no = optionData.getOptionData().getArrayParam("doc_no_pzt").getMap(0).getPrimitive("no");
                name = optionData.getOptionData().getPrimitive("name");
                // When the first entry's number differs from the name, the name is copied into
                // both no and formated_no.
                if (no.asLong() != name.asLong()) {
                    // names from the old numbering range are stored as negative numbers
                    if (name.asLong() < STARE_ZLECENIA) {
                        // For example, name 1234 is below 95000, so no and formated_no both become
                        // 1234.
                        optionData.getOptionData().getArrayParam("doc_no_pzt").getMap(0).setParam("no", new DestinyPrimitive(name.asLong()));
                        optionData.getOptionData().getArrayParam("doc_no_pzt").getMap(0).setParam("formated_no", new DestinyPrimitive(name.asLong()));
                    } else {
                        // For example, name 95001 is not below 95000, so both become -95001.
                        optionData.getOptionData().getArrayParam("doc_no_pzt").getMap(0).setParam("no", new DestinyPrimitive(-name.asLong()));
                        optionData.getOptionData().getArrayParam("doc_no_pzt").getMap(0).setParam("formated_no", new DestinyPrimitive(-name.asLong()));
                    }
                    // needUpdate records that the option data now differs from what was stored,
                    // which forces the save further down.
                    needUpdate = true;
                }
            }
        } else {
            if (doc_no_pzt.size() > 0) {
                // Left-pads the number with zeros to at least five characters: 123 becomes 00123,
                // while 123456 is kept as it is.
                String nameStr = doc_no_pzt.getMap(0).getPrimitive("no").asString();
                while (nameStr.length() < 5) {
                    nameStr = "0" + nameStr;
                }
                optionData.getOptionData().setParam("name", new DestinyPrimitive(nameStr));
                needUpdate = true;
            }
        }

        // If there is still no name, no query runs and nothing is saved.
        if (optionData.getOptionData().getPrimitive("name").hasValue()) {
            externalQuery.setAutoCommit(true);
            DestinyArray result = externalQuery.executeExternalSqlRaw("select * from XXX_DNY_INSERT_OR_UPDATE_ZLEC(" + optionData.getOptionData().asSQLString("name", SQLDataType.STRING)
                    + ", " + optionData.getOptionData().asSQLString("description", SQLDataType.STRING)
                    + ", " + optionData.getOptionData().asSQLString("open_date", SQLDataType.DATE)
                    + ", " + optionData.getOptionData().asSQLString("close_date", SQLDataType.DATE)
                    + ", " + optionData.getOptionData().asSQLString("id_branza_pcb", SQLDataType.LONG)
                    + ", " + optionData.getOptionData().asSQLString("id_jednorg", SQLDataType.LONG)
                    + ", " + optionData.getOptionData().asSQLString("id_sys_const_list-task_internal_state", SQLDataType.LONG)
                    + ")",
                    new DestinyPrimitive(new Long(BAZA_PCBIZNES)),
                    request.context.getDataProvider().getExecutor(), null,
                    true).getRows();

            // The first returned row's id_zlec is the external order's id.
            id_zlec = result.getMap(0).getPrimitive("id_zlec");

            // A new or changed id_zlec is written into the option data and forces a save.
            if (id_zlec != null && !id_zlec.equals(optionData.getOptionData().getPrimitive("id_zlec"))) {
                needUpdate = true;
                optionData.getOptionData().setParam("id_zlec", id_zlec);
            }

            if (needUpdate) {
                // The record is built from the same option data changed above, so the name, the
                // doc_no_pzt numbers and id_zlec are stored together.
                TaskPrototype taskPr = new TaskPrototype(optionData.getOptionData(), request.context.getDataProvider().getExecutor());
                taskPr.setNoBusinessSave(true);
                taskPr.save(request.context);
            }

        }

        return true;
    }

    /**
     * Deletes the external order by the record's name. It returns true whatever rows the call
     * returns, and a thrown exception propagates instead.
     */
    public static boolean deleteOrder(HandlerResponse response) throws DestinyGlobalException {
        ExternalSourceQuery externalQuery = new ExternalSourceQuery();
        DestinyOptionData optionData = response.request.optionData;

        optionData.getOptionData();

        externalQuery.setAutoCommit(true);
        externalQuery.executeExternalSqlRaw("select * from XXX_DNY_DELETE_ZLEC(" + optionData.getOptionData().asSQLString("name", SQLDataType.STRING) + ")",
                new DestinyPrimitive(new Long(BAZA_PCBIZNES)),
                response.request.context.getDataProvider().getExecutor(),
                null,
                true).getRows();

        return true;
    }
}
