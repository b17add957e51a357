/*
 * Builds synchronization replies from the sys_option_block table, which links each block to an
 * option id and a revision. getMessageWithRevisions turns a message into a SYNCHRONIZE_INFO
 * response. Its data comes from getRevisionsFromDB, which maps block names to revs for
 * synchronizable options only. returnOptionRevisionsMessage resolves a requested block to its
 * option and, for simple table options, uses getOptionData to fetch that block's rows newer than
 * the client's rev. All methods are static and share no state; each call builds its own statements
 * over the given executor.
 */
package pl.qualanix.lib.utils.synchronize;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.block.DestinyOptionBlock;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageSynchronizationInfo;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class DbSynchronizerServer {

    /**
     * Reuses the passed message as the response. The synchronization type and option list are read
     * through the two wrappers, then the message's type, response flag and data are overwritten
     * and the same instance is returned.
     */
    public static DestinyMessage getMessageWithRevisions(DestinyExecutor execu, DestinyMessage message, DestinyManager manager) throws DestinyGlobalException {

        DestinyMessageSynchronizationInfo messageSynchronizationInfo = new DestinyMessageSynchronizationInfo(message);

        DestinyMessageSynchronizationInfo synchronizationInfo = new DestinyMessageSynchronizationInfo(message);

        // generuj wiadomość do wysłania
        // @todo - klasa tworząca wiadomości powinna być zewnętrzna
        // musi dostać parametry:
        // - obsługiwane moduły
        // - listę opcji
        // - dane globalne (user)
        // - dane lokalne (aktualne)
        message.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE_INFO);
        message.setResponse(true);
        // The arguments, including both wrapper reads, are evaluated before setData runs, so they
        // see the message's data as it was before this call replaced it.
        message.setData(getRevisionsFromDB(execu, messageSynchronizationInfo.revisionsCheckType(), synchronizationInfo.getSpecificOptionToCheck(), manager));

        return message;
    }

    /**
     * Funkcja tworzy wiadomość z rewizjami skrzynek z tabeli sys_option_block, które muszą być zsynchronizowane
     */
    public static DestinyMessage getMessageWithRevisions(DestinyExecutor execu, DestinyManager manager) throws DestinyGlobalException {
        // The fresh empty message becomes the response object itself.
        DestinyMessage message = DestinyMessage.getEmptyMessage();
        return getMessageWithRevisions(execu, message, manager);
    }

    public static DestinyMap getRevisionsFromDB(DestinyExecutor execu, DestinyManager manager) throws DestinyGlobalException {
        // Uses type ALL with no option list, so no WHERE clause is set and only the synchronizable
        // check filters blocks.
        return getRevisionsFromDB(execu, SynchronizationParams.DataSynchronizationType.ALL, null, manager);
    }

    /**
     * Returns a map of block name to rev. A non-ALL type filters by id range and ignores
     * optionsToCheck. Only under ALL does a non-empty optionsToCheck add conditions. ALL with a
     * null or empty list selects every row.
     */
    public static DestinyMap getRevisionsFromDB(DestinyExecutor execu, SynchronizationParams.DataSynchronizationType dataSynchronizationType, DestinyArray optionsToCheck, DestinyManager manager) throws DestinyGlobalException {

        DestinyMap revisions = new DestinyMap();

        DestinyDBExtStatement statement = new DestinyDBExtStatement(execu);
        statement.clear();
        statement.setTableName("sys_option_block");
        statement.addField("block");
        statement.addField("id_option");
        statement.addField("rev");

        // rozdzielenie opcji administracyjnych od danych klienta
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        if (!dataSynchronizationType.equals(SynchronizationParams.DataSynchronizationType.ALL)) {
            if (dataSynchronizationType.equals(SynchronizationParams.DataSynchronizationType.PLATFORM_DATA)) {
                // PLATFORM_DATA keeps id_option <= 4000000 and CLIENT_DATA keeps ids above it. For
                // example, 4000000 falls on the platform side and 4000001 on the client side.
                whereBuilder.addCondition("id_option", new DestinyPrimitive(Integer.valueOf(4000000)), StatementConst.WhereOperator.LESS_OR_EQUAL);
            } else if (dataSynchronizationType.equals(SynchronizationParams.DataSynchronizationType.CLIENT_DATA)) {
                whereBuilder.addCondition("id_option", new DestinyPrimitive(Integer.valueOf(4000000)), StatementConst.WhereOperator.GREATER);
            }
            statement.setWhere(whereBuilder);
        } else if (optionsToCheck != null && optionsToCheck.size() > 0) {
            DestinyPrimitive optionId;
            for (Object optionIdValue : optionsToCheck) {
                // Each element must be a DestinyPrimitive or the cast throws ClassCastException.
                // The conditions are chained with or(), so [12, 15] matches id_option 12 or 15.
                optionId = (DestinyPrimitive) optionIdValue;
                whereBuilder.or().addCondition("id_option", optionId, StatementConst.WhereOperator.EQUAL);
            }
            statement.setWhere(whereBuilder);
        }

        // znajdź wszystkie obsługiwane skrzynki
        statement.setOrderCol("id_option");
        DestinyMap results = statement.executeSelect().getResults();

        // wykonaj kod sprwadzający rewizje

        DestinyArray options;
        // One map per selected row, holding block, id_option and rev, in id_option order.
        options = results.getValuesAsArray();

        SysOption sysOption;
        // Without a manager, all SysOption definitions are loaded once and a single SysOption
        // object is re-wrapped for each row, avoiding a query per block. In both branches the
        // option id is derived from the block value, not taken from the id_option column.
        if (manager == null) {
            sysOption = new SysOption(null, execu);
            DestinyMap allSysOptions = sysOption.getAllAsMap();
            DestinyPrimitive optionId;
            for (int i = 0; i < options.values.size(); i++) {
                optionId = DestinyOptionBlock.getOptionIdFromBlock(options.getMap(i).getPrimitive("block"));
                sysOption.wrap(allSysOptions.getMapParam(optionId.asString()));
                if (sysOption.isSynchronizable()) {
                    revisions.setParam(options.getMap(i).getPrimitive("block").asString(), options.getMap(i).getPrimitive("rev"));
                }
            }
        } else {
            DestinyPrimitive optionId;
            for (int i = 0; i < options.values.size(); i++) {
                optionId = DestinyOptionBlock.getOptionIdFromBlock(options.getMap(i).getPrimitive("block"));
                // Blocks whose option id is missing from the manager's list are skipped, as are
                // options that are not synchronizable.
                if (manager.optionListById().containsKey(optionId.asString())) {
                    if (manager.optionListById().get(optionId.asString()).isSynchronizable()) {
                        // Keys are block names, so a repeated block name keeps the rev of the
                        // later row.
                        revisions.setParam(options.getMap(i).getPrimitive("block").asString(), options.getMap(i).getPrimitive("rev"));
                    }
                }
            }
        }

        return revisions;

    }

    /**
     * Funkcja wykonuje zapytanie do bazy danych w celu pobrania rekordów, których rewizja jest wieksza od zdefinioweanej w rev
     * @param execu referencja do wykonawcy operacji bazodanowych
     * @param rev numer rewizji, względem której pobieramy rekordy
     * @param idBlock definicja skrzynki
     * @param optionName nazwa tabeli
     * @return tablica obiektów
     */
    public static DestinyMap getOptionData(DestinyExecutor execu, DestinyPrimitive rev, DestinyPrimitive idBlock, DestinyPrimitive optionName) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(execu);
        statement.setTableName(optionName.asString());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // Three conditions are joined with AND: rev strictly greater than the given rev, status
        // not equal to 5, and the given block id. For example, rev 10 returns rows with rev 11 and
        // up.
        whereBuilder.addCondition("rev", rev, StatementConst.WhereOperator.GREATER).and()
                .addCondition("status", new DestinyPrimitive(Integer.valueOf(5)),
                        StatementConst.WhereOperator.DIFFERENT_THAN).and()
                .addCondition("id_sys_option_block", idBlock, StatementConst.WhereOperator.EQUAL);

        statement.setRowsVisibility(StatementConst.RowsVisibility.CUSTOM);
        statement.setWhere(whereBuilder);

        statement.addField("id");
        statement.addField("data");
        statement.addField("rev");
        statement.addField("status");
        statement.addField("id_ext");
        // _sys_row_status is selected only when the table has that column, so tables without it
        // can still be queried.
        if (execu.getExecutorUtils().getAvaibleFields(optionName.asString()).hasValue("_sys_row_status")) {
            statement.addField("_sys_row_status");
        }
        statement.addField("id_src");
        // At most 2000 rows are returned per call. When ordered by rev, a batch holds the lowest
        // revisions above rev, and its highest rev can serve as the starting rev for the next
        // call.
        statement.setLimit(2000);

        // Ordering by rev is skipped when optionName.equals("sys_option") holds.
        if (!optionName.equals("sys_option")) {
            statement.setOrderCol("rev");
        }

        DestinyMap results = statement.executeSelect().getResults();
        return results;
    }

    /**
     * Funkcja zwraca wiadomość z rekordami skrzynki wskazanej w wiadomości, których rewizja jest większa od podanej
     * @param context kontekst zalogowanbego uzytkownika
     * @return wiadomość z rekordami do synchronizacji
     */
    public static DestinyMessage returnOptionRevisionsMessage(DestinyUserContext context) throws DestinyGlobalException {

        // The block name comes from the order's data name. The client's last known rev is later
        // read from the order data's rev field.
        DestinyPrimitive blockToSynchronize = context.message.getOrder().getData_Name();
        DestinyExecutor execu = context.getDataProvider().getExecutor();

        DestinyDBExtStatement statement = new DestinyDBExtStatement(execu);

        // Pozyskujemy id opcji
        {   // inicjalizacja
            statement.selectFrom("sys_option_block").addField("id_option").addWhere("block", blockToSynchronize);
        }
        DestinyMap blockInfo = statement.executeSelect().getResults();

        // Only the first row of the lookup is used, so the block name is expected to match a
        // sys_option_block row.
        DestinyPrimitive optionId = blockInfo.getValuesAsArray().getMap(0).getPrimitive("id_option");

        DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
        // sprawdź czy opcja w ogóle istnieje i jest prosta
        DestinyPrimitive optionName;
        DestinyPrimitive idBlock;
        DestinyPrimitive rev;

        DestinyMap results = new DestinyMap();

        // If the option is unknown to the manager or is not a simple table option, results stays
        // an empty map and the reply still carries the order.
        if (context.manager.optionListById().containsKey(optionId.asString())) {
            if (context.manager.optionListById().get(optionId.asString()).isSimpleTableOption()) {
                // zwróć informację o rekordach do synchronizacji z bazy
                optionName = context.manager.optionListById().get(optionId.asString()).name();
                // The block id is the first key of the lookup result, converted to long and used
                // as the id_sys_option_block filter.
                idBlock = new DestinyPrimitive(Long.valueOf(blockInfo.getKeysAsArray().getPrimitive(0).asLong()));
                rev = context.message.getOrder().getData().getPrimitive("rev"); // z wiadomości pozyskujemy revisję
                results = getOptionData(execu, rev, idBlock, optionName);
            }
        }

        returnMessage.setData(results);

        // The reply's order echoes the requested block name and its option id. The system message
        // type is copied from the request.
        DestinyMessageOrder order = new DestinyMessageOrder();
        order.setAction(DestinyMessageOrder.ORDER_ID_OPTION);
        order.setData_Name(blockToSynchronize.asString());
        order.setData_Id(optionId);
        returnMessage.setOrder(order);
        returnMessage.setResponse(true);
        returnMessage.setSystemMessageType(context.message.getSystemMessageType());

        return returnMessage;

    }

}
