/*
 * Serves a web request that reads rows from the table of a named option. The first sub-path
 * segment names the option, and an optional second segment gives a row range. Request parameters
 * become the WHERE clause. Only the "data" column is selected. Any exception inside the try
 * becomes an error flag on the result. The executor is then rolled back and closed. The method
 * returns null without querying when the context, the executor or the sub-path is missing.
 */
package pl.qualanix.base.webservice.methods;

import java.util.List;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class WebMethodOptionSelect extends DestinyWebMethod {

    @Override
    public DestinyWebServiceResult run(DestinyMap parameters, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException {

        if(webMethodContext.context == null || webMethodContext.executor == null) {
            return null;
        }

        DestinyWebServiceResult webServiceResult = new DestinyWebServiceResult();
        DestinyWebMethodContext createdContext = webMethodContext;

        if(webMethodContext.methodSubPath == null || webMethodContext.methodSubPath.length == 0) {
            return null;
        }

        try {

            // Both start at zero, which means no limit and an offset of zero.
            int rowFrom = 0, rowTo = 0;

            DestinyPrimitive option = new DestinyPrimitive(webMethodContext.methodSubPath[0]);

            // A segment of "10-30" gives rowFrom 10 and rowTo 30, so the limit is 20 and the
            // offset is 10. A segment of "25" gives limit 25 and offset 0. A malformed segment
            // throws, and the catch below turns that into an error result.
            if(webMethodContext.methodSubPath.length > 1) {
                String paging = webMethodContext.methodSubPath[1];
                if(paging.contains("-")) {
                    String[] splittedParam = paging.split("-");
                    rowFrom = Integer.valueOf(splittedParam[0]);
                    rowTo = Integer.valueOf(splittedParam[1]);
                } else {
                    rowTo = Integer.valueOf(paging);
                }
            }

            // The option name is later used as the table name, so it must match a known option
            // first.
            SysOption optionDef = createdContext.manager.optionsListByName().get(option.asString());
            if(optionDef == null) {
                throw new IllegalArgumentException("Unknown option: " + option.asString());
            }

            DestinyDBExtStatement statement = new DestinyDBExtStatement(createdContext.getExecutor());
            statement.setTableName(option.asString());
            statement.addField("data");

            if(parameters.hasParameter("condition")) {

                // jeśli do metody przekazano parametr condition, to zakładamy, że do wykonania zapytania warunek zostanie użyty taki sam jak w kontekście wykonania opcji

                DestinyMap actOptionWorkContext = new DestinyMap();
                actOptionWorkContext.setParam("condition", parameters.getParam("condition"));
                actOptionWorkContext.setParam("option_name", option);
                actOptionWorkContext.setParam("option_id", optionDef.id());

                DestinyMap workContextMap = new DestinyMap();
                workContextMap.setParam("act_option", actOptionWorkContext);

                // The condition is wrapped under "act_option" together with the option's name and
                // id. The where builder of the resulting WorkContext replaces any per-field
                // filtering.
                WorkContext workContext = WorkContext.prepareWorkContext(workContextMap, createdContext.manager, createdContext.getExecutor());

                statement.setWhere(workContext.getWhereBuilder());

            } else {

                // Each key except those starting with "auth_" or "_param_" becomes an equality
                // test joined by AND. If every key is skipped, an empty builder is still set.
                List<String> fieldsToFiter = parameters.getKeysAsList();
                if(fieldsToFiter.size() > 0) {

                    StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
                    for(String field : fieldsToFiter) {
                        if(!field.startsWith("auth_") && !field.startsWith("_param_")) {
                            whereBuilder.and();
                            whereBuilder.addCondition(field, parameters.getPrimitive(field), StatementConst.WhereOperator.EQUAL);
                        }
                    }
                    statement.setWhere(whereBuilder);

                }

            }

            if(parameters.hasParameter("_param_order")) {
                String orderCol = parameters.getPrimitiveAsString("_param_order");
                // Only plain identifiers pass, so "created_at" is accepted while "a;b" throws.
                if(!isPlainIdentifier(orderCol)) {
                    throw new IllegalArgumentException("Invalid order column: " + orderCol);
                }
                statement.setOrderCol(orderCol);
            }
            if(parameters.hasParameter("_param_order_type")) {
                // The text must match an ORDER_TYPE constant name exactly, otherwise valueOf
                // throws and the call ends as an error result.
                statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.valueOf(parameters.getPrimitiveAsString("_param_order_type")));
            }

            if(rowTo > 0) {
                statement.setLimit(rowTo - rowFrom);
            }
            // The offset is set even without paging, in which case it is zero.
            statement.getStatementObject().setOffset(rowFrom);

            DestinyDBStatementResult result = statement.executeSelect();
            webServiceResult.setResultData(result.getRows());

        } catch(Exception e) {
            webServiceResult.setError(true);
            e.printStackTrace();
        } finally {

            // This runs after both success and error. It rolls back rather than commits, so the
            // read leaves no open transaction behind.
            if(createdContext.getExecutor() != null) {
                createdContext.getExecutor().rollbackTransaction();
                createdContext.getExecutor().closeConnection();
            }

        }

        return webServiceResult;

    }

    /**
     * The name must start with a letter or underscore, followed only by letters, digits or
     * underscores. Null is rejected.
     */
    private static boolean isPlainIdentifier(String name) {
        return name != null && name.matches("[A-Za-z_][A-Za-z0-9_]*");
    }

}
