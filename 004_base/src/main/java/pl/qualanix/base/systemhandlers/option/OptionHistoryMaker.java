/*
 * Builds one merged operation-history list across options. It covers each option that saves an
 * order table, is not live and whose name does not start with "sys_". For each, it reads up to
 * 1000 recent records from "<name>_order" and flattens every record into a row of _sys_hist_* and
 * _sys_id_* keys. Sessions are loaded once up front into a map by id, so each record's user name
 * is resolved without a query per row. Operation types are translated to Polish labels by
 * getAction.
 */
package pl.qualanix.base.systemhandlers.option;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.base.systemhandlers.option.live.LiveSysOperationHistory;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.SysUserSession;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class OptionHistoryMaker {

    /**
     * The record cap applied to each option's order table read.
     */
    public static final int HISTORY_SIZE_LIMIT = 1000;

    /**
     * @param executor
     * @return Historia operacji dla opcji z zapisem zmian, z pominieciem opcji live i systemowych
     */
    public DestinyMap makeOptionsHistory(DestinyExecutor executor) throws DestinyGlobalException {
        Map<Long, SysUserSession> sessions = new HashMap<>();

        SysUserSession session = new SysUserSession(null, executor);
        // All sessions are fetched in one call; each history record below only looks up its
        // session here.
        sessions = session.getAllAsMapById();

        SysOption options = new SysOption(null, executor);

        DestinyArray allOptions = options.getAllAsArray();

        DestinyMap returnMap = new DestinyMap();
        int idGen = 0;
        for (int i = 0; i < allOptions.size(); i++) {
            SysOption option = new SysOption(allOptions.getMap(i), executor);

            // For example "sys_user" never appears, and neither does any option that is live or
            // has order saving off.
            if (!option.isOrderSave() || option.isLiveOption() || option.name().asString().startsWith("sys_")) {
                continue;
            }

            DestinyMap optionHistory = getHistory(option, executor);

            DestinyArray optionHistoryKeys = optionHistory.getKeysAsArray();
            // Each key of the order-table result is one history record, read as a map with "type",
            // "change_info" and "data".
            for (int j = 0; j < optionHistoryKeys.size(); j++) {
                DestinyPrimitive key = optionHistoryKeys.getPrimitive(j);
                DestinyMap m = optionHistory.getMapParam(key.asString());
                DestinyMap returnData = new DestinyMap();

                DestinyPrimitive changeDate = m.getMapParam("change_info").getPrimitive("change_date");
                DestinyPrimitive action = m.getPrimitive("type");
                m.getMapParam("change_info").getPrimitive("user_name");
                DestinyPrimitive connectorId = m.getMapParam("change_info").getPrimitive("connector_id");
                DestinyPrimitive hostname = m.getMapParam("change_info").getPrimitive("hostname");
                DestinyPrimitive userIp = m.getMapParam("change_info").getPrimitive("user_ip");
                DestinyPrimitive idSession = m.getMapParam("change_info").getPrimitive("id_session");
                DestinyPrimitive idSoruceSession = m.getMapParam("change_info").getPrimitive("id_source_session");
                m.getMapParam("data");

                LiveSysOperationHistory hist = new LiveSysOperationHistory(returnData, null);
                hist.setOptionName(option.name());
                hist.setRowIdent(option.name());

                // The changed data comes from "data", unwrapped from its "row" key when present; a
                // record without "data" gets no changed-data value.
                if (m.hasParameter("data")) {
                    if (m.getMapParam("data").hasParameter("row")) {
                        hist.setDataChangedParam(m.getMapParam("data").getMapParam("row"));
                    } else {
                        hist.setDataChangedParam(m.getMapParam("data"));
                    }
                }

                // The source session wins; 0 means none, so the record's own session is used.
                // Example: id_source_session 0 and id_session 57 give the user name of session 57.
                Long sessionId = m.getMapParam("change_info").getPrimitive("id_source_session").asLong();
                if (sessionId == 0) {
                    // bez sesji zrodlowej uzyj sesji biezacej
                    sessionId = m.getMapParam("change_info").getPrimitive("id_session").asLong();
                }


                returnData.setParam("_sys_hist_date", changeDate);
                returnData.setParam("_sys_id_row", m.getMapParam("data").getPrimitive("id"));
                returnData.setParam("_sys_hist_operation_type", getAction(action));
                // When the session is not in the preloaded map, the user name key is left out of
                // the row rather than set empty.
                if (sessions.containsKey(sessionId)) {
                    SysUserSession userSession = sessions.get(sessionId);
                    returnData.setParam("_sys_hist_user_name", userSession.username());
                }
                returnData.setParam("_sys_hist_user_ip", userIp);
                returnData.setParam("_sys_hist_hostname", hostname);
                returnData.setParam("_sys_hist_id_option", option.id());
                returnData.setParam("_sys_id_session", idSession);
                returnData.setParam("_sys_id_source_session", idSoruceSession);
                returnData.setParam("_sys_hist_connector_id", connectorId);

                // idGen runs across all options, so output keys never repeat; rows follow option
                // order, then each table's descending order.
                returnMap.setParam(String.valueOf(idGen++), returnData);
            }
        }
        return returnMap;
    }

    /**
     * Maps INSERT, UPDATE, DELETE, COMMIT and UNDELETE to Polish labels; any other type passes
     * through unchanged, e.g. "FOO" stays "FOO".
     */
    private DestinyObject getAction(DestinyPrimitive action) {
        if (action.asString().equals("INSERT")) {
            return new DestinyPrimitive("DODAJ");
        } else if (action.asString().equals("UPDATE")) {
            return new DestinyPrimitive("POPRAW");
        } else if (action.asString().equals("DELETE")) {
            return new DestinyPrimitive("USU\u0143");
        } else if (action.asString().equals("COMMIT")) {
            return new DestinyPrimitive("ZATWIERD\u0179");
        } else if (action.asString().equals("UNDELETE")) {
            return new DestinyPrimitive("PRZYWR\u00d3\u0106");
        } else {
            return new DestinyPrimitive(action.asString());
        }
    }

    /**
     * Reads one option's order table in descending order with the "type" field added; "payment"
     * and every other option are both capped at 1000 records.
     */
    private DestinyMap getHistory(SysOption option, DestinyExecutor executor) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        statement.selectDataFrom(getOrderTableName(option));
        statement.addField("type");
        if (option.name().asString().equals("payment")) {
            statement.setLimit(1000);
        } else {
            statement.setLimit(HISTORY_SIZE_LIMIT);
        }
        statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);
        DestinyDBStatementResult results = statement.executeSelect();
        return results.getResults();
    }

    /**
     * Reads the whole sys_synch_queue in descending order, including rows of every visibility.
     */
    private DestinyMap getHistorySynch(DestinyExecutor executor) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        statement.selectDataFrom("sys_synch_queue");
        statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);
        statement.setRowsVisibility(StatementConst.RowsVisibility.ALL);
        DestinyDBStatementResult results = statement.executeSelect();
        return results.getResults();
    }

    /**
     * The order table is named after the option with the "_order" suffix, e.g. "invoice" gives
     * "invoice_order".
     */
    private String getOrderTableName(SysOption option) {
        return option.name() + "_order";
    }
}
