/*
 * After an insert, runs a series of example queries through the DestinyDBExtStatement API. These
 * include raw selects on "sys_option" with and without where clauses, selects driven by an option
 * definition, and reads of a result by count, by index and by key. Nothing it reads is returned or
 * stored.
 */
package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBRow;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class SampleHandler extends BaseOptionHandler {

    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;
        DestinyDBExtStatement statementLocal = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        new DestinyExecutorFactory();
        // Shows building a statement on an executor taken from DestinyExecutorFactory by number
        // rather than from the user's data provider.
        new DestinyDBExtStatement(DestinyExecutorFactory.getExecutor(1001L));

        //option
        statementLocal.setTableName("sys_option").addField("data").executeSelect();
        // Where values can be numbers or strings, as the id and document-number filters show.
        statementLocal.setTableName("sys_option").addField("data").addWhere("id", 1002).executeSelect();
        statementLocal.setTableName("sys_option").addField("data").addWhere("numer_dok", "2/20/2011").executeSelect();
        //option name: user
        statementLocal.setOption(context.manager.optionsListByName().get("sys_user")).executeSelect();
        statementLocal.setOption(optionData.def).executeSelect();
        DestinyDBStatementResult results = statementLocal.setOption(optionData.def).executeSelect();
        results.getRowCount();
        results.getRow(0);
//ile wierszy
        int count = results.getRowCount();
        for (int i = 0; i < count; i++) {
            DestinyDBRow row1 = results.getRow(0);
            row1.getField("nazwa");
        }
        // getKeys gives the result's row keys, which getRowByKey accepts to fetch a row without
        // using its index.
        DestinyArray keys = results.getKeys();
        results.getRowByKey(keys.getPrimitive(0));

        statementLocal.clear();//czyszczenie statementa, do ponownego uzycia, zeby sie nie romnozyly addFieldy itp
    }
}
