/*
 * Brings the rows of one local option into line with an external data source by comparing per-row
 * checksums. synchronize substitutes mnemonics into the configured id field, checksum fields and
 * queries, then reads remote id and checksum pairs. It finds the changed ids by loading those
 * pairs into sys_ext_option_synch_temp on a cloned local connection and left-joining them against
 * sys_ext_option_synch_info. The new checksums are then recorded in the info table, and only the
 * changed rows are fetched remotely in batches and inserted or saved through a
 * DestinyAbstractOption. The external connection opened at the start is shared by every later step
 * and closed only at the end.
 */
package pl.qualanix.lib.externalsource;

import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysExtOptionSynchronization;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class ExtOptionSynchronizer {


    /**
     * Entry point by record id: loads the synchronization record and passes its data source, its
     * stored values as the current row and its option definition to the full overload.
     */
    public static void synchronize(DestinyPrimitive idExtOptionSynchronization, DestinyUserContext context) throws DestinyGlobalException{
        // The record is read through the user's own local executor; the null first argument is
        // passed as the constructor allows.
        SysExtOptionSynchronization extOptionSynchronization = new SysExtOptionSynchronization(null,context.getDataProvider().getExecutor());
        extOptionSynchronization.get(idExtOptionSynchronization);
        synchronize(extOptionSynchronization, extOptionSynchronization.idSysExternalDataSource(), extOptionSynchronization.getValues(), extOptionSynchronization.getOptionDef(context.manager), context);
    }

    /**
     * actRow and actOption supply the values that mnemonics in the configured field names and
     * queries are resolved against.
     */
    public static void synchronize(SysExtOptionSynchronization extOptionSynchronization, DestinyPrimitive idSysExternalDataSource,
                                   DestinyMap actRow, SysOption actOption,
                                   DestinyUserContext context) throws DestinyGlobalException {

        //Pobieramy połączenie z zewnętrzna baza
        String idFieldname = "main.id";

        // Opens the external connection once; the checksum query and every batch in
        // synchronizeRows run on this same executor.
        ExternalSourceQuery externalSourceQuery = new ExternalSourceQuery();
        externalSourceQuery.prepareExternalDataSource(idSysExternalDataSource, context.getDataProvider().getExecutor());

        //Dokonujemy podmiany mnemoników w idFieldname
        MnemonicProvider mnemonicProvider = new MnemonicProvider();


        // Without a configured id field the default main.id is used, so the remote query must
        // expose the key under that name.
        if(extOptionSynchronization.idFieldname().hasValue()) {
            idFieldname = mnemonicProvider.replaceMnemonics(extOptionSynchronization.idFieldname().asString(), actRow, actOption, context.manager, context.getDataProvider().getExecutor(),new DestinyPrimitive(""));
        }
        //Dokonujemy podmiany menomników w remoteChecksumFields
        TableDomainChecksumFields remoteChecksumFields = extOptionSynchronization.remoteChecksumFields();

        // wrap(i) positions the table domain on row i, so name() and setName() read and overwrite
        // that row's field in place before the list is handed to the checksum SQL builder.
        for(int i = 0; i < remoteChecksumFields.size(); i++){
            remoteChecksumFields.wrap(i);

            String checksumFieldAfterMnemonicChange = mnemonicProvider.replaceMnemonics(remoteChecksumFields.name().asString(), actRow,actOption, context.manager, context.getDataProvider().getExecutor(),new DestinyPrimitive(""));
            remoteChecksumFields.setName(new DestinyPrimitive(checksumFieldAfterMnemonicChange));
        }


        try {

            // The data source model builds the dialect-specific checksum query from the
            // substituted fields, the configured base query and the id field.
            String checksumSql = externalSourceQuery.getExternalSourceExecutor().getDataSourceModel().getChecksumSql(remoteChecksumFields, extOptionSynchronization.remoteChecksumQuery().asString(), false, idFieldname);

            // Mnemonics are replaced a second time because the generated SQL embeds the configured
            // query text, which can still contain them.
            checksumSql = mnemonicProvider.replaceMnemonics(checksumSql, actRow,actOption, context.manager, context.getDataProvider().getExecutor(),new DestinyPrimitive(""));

            DestinyDBExtStatement externalRowsStatement = new DestinyDBExtStatement(externalSourceQuery.getExternalSourceExecutor());
            // Remote checksums are keyed by the id column, so each map entry holds one remote
            // row's id and remote_row_checksum.
            DestinyMap externalChecksumRows = externalRowsStatement.executeSelectSQL(checksumSql, "id");

            // A separate cloned connection holds the temporary rows so their inserts and the later
            // rollback never touch the caller's transaction.
            DestinyExecutor clonedExecutor = context.getDataProvider().getExecutor().cloneExecutor();

            DestinyMap idsToUpdate;

            try {
                addToTempTable(externalChecksumRows, clonedExecutor);
                idsToUpdate = idsUpdated(extOptionSynchronization, clonedExecutor, context.manager);

                // The temp rows are only needed for the comparison query, so they are rolled back
                // on success as well as on failure and never persist.
                clonedExecutor.rollbackTransaction();
            } catch (Exception e) {
                clonedExecutor.rollbackTransaction();

                // Any failure while filling or comparing is rethrown as a DestinyGlobalException
                // wrapping the cause, after the rollback above.
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
            } finally {
                clonedExecutor.closeConnection();
            }

            // Info rows are written before the data rows, using the changed set computed above.
            saveToInfoTable(extOptionSynchronization, idsToUpdate, context);
            synchronizeRows(extOptionSynchronization, externalSourceQuery, context, idsToUpdate, actRow, actOption, idFieldname );

        } finally {
            // Closed in finally so the external connection is released even when the
            // synchronization fails part way.
            externalSourceQuery.getExternalSourceExecutor().closeConnection();
        }
    }

    /**
     * Records the latest remote checksum for every changed row so the next run skips rows whose
     * checksum has not moved. Existing info rows are found by remote id and updated, others are
     * inserted.
     */
    private static void saveToInfoTable(SysExtOptionSynchronization extOptionSynchronization, DestinyMap rowsToSynchronize, DestinyUserContext context) throws DestinyGlobalException {

        List<String> ids = rowsToSynchronize.getKeysAsList();

        DestinyDBExtStatement existingRowsStatement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // Info rows with status 2 are ignored here and in idsUpdated, so a remote row whose only
        // info row has status 2 gets a fresh info row.
        whereBuilder.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        whereBuilder.and();
        whereBuilder.addCondition("id_sys_option", extOptionSynchronization.idSysOption()).and().isIn("id_remote_row",rowsToSynchronize.getKeysAsArray());

        existingRowsStatement
                .selectDataFrom("sys_ext_option_synch_info")
                .addField("id_remote_row")
                .addField("id")
                .setWhere(whereBuilder);

        // Keying the result by id_remote_row lets the loop look up an existing info row directly
        // by remote id.
        existingRowsStatement.setSelectKeyField("id_remote_row");

        DestinyMap existingRowsInfo = existingRowsStatement.executeSelect().getResults();



        DestinyDBExtStatement statement  = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        // One statement object is reused, so clear() must run first to drop the previous row's
        // columns and where clause.
        for(String id: ids){
            DestinyMap rowAsMap = rowsToSynchronize.getMapParam(id);
            statement.clear();

            statement.setTableName("sys_ext_option_synch_info");
            // The same three values are stored once as the data map and once as separate columns.
            DestinyMap row = new DestinyMap();
            row.setParam("remote_row_checksum", rowAsMap.getPrimitive("remote_row_checksum"));
            row.setParam("id_sys_option", extOptionSynchronization.idSysOption());
            row.setParam("id_remote_row", rowAsMap.getPrimitive("id"));



            if(existingRowsInfo.hasParameter(id)){

                statement.addUpdate("data", row);
                statement.addUpdate("remote_row_checksum", rowAsMap.getPrimitive("remote_row_checksum"));
                statement.addUpdate("id_sys_option", extOptionSynchronization.idSysOption());
                statement.addUpdate("id_remote_row", rowAsMap.getPrimitive("id"));
                // The update targets the info row's own primary key taken from the earlier select,
                // not the remote id.
                statement.addWhere("id", existingRowsInfo.getMapParam(id).getPrimitive("id"));
                statement.executeUpdate();

            } else {

                statement.addInsert("data", row);
                statement.addInsert("remote_row_checksum", rowAsMap.getPrimitive("remote_row_checksum"));
                statement.addInsert("id_sys_option", extOptionSynchronization.idSysOption());
                statement.addInsert("id_remote_row", rowAsMap.getPrimitive("id"));
                statement.executeInsert();

            }

        }


    }

    /**
     * Inserts one row per remote checksum into sys_ext_option_synch_temp on the given executor,
     * which must be the cloned connection so the rows stay inside its rolled-back transaction.
     */
    private static void addToTempTable(DestinyMap externalChecksumRows, DestinyExecutor executor) throws DestinyGlobalException {
        DestinyArray valuesAsArray = externalChecksumRows.getValuesAsArray();
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);

        for(Object row: valuesAsArray){
            DestinyMap rowAsMap = (DestinyMap)row;
            statement.clear();

            statement.setTableName("sys_ext_option_synch_temp");
            statement.addInsert("data", new DestinyPrimitive(""));
            statement.addInsert("id", rowAsMap.getPrimitive("id"));
            statement.addInsert("remote_row_checksum", rowAsMap.getPrimitive("remote_row_checksum"));

            statement.executeInsert();

        }



    }

    /**
     * Returns the temp rows whose checksum differs from the stored one, or that have no active
     * info row for this option, keyed by id. For example, remote id 7 with checksum abc is left
     * out when its info row holds abc, but returned when it holds abd or when no info row exists.
     */
    private static DestinyMap idsUpdated(SysExtOptionSynchronization extOptionSynchronization, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {



        String synchSql = "select s.*,si.remote_row_checksum as checksum2 " +
                "FROM sys_ext_option_synch_temp s " +
                "left join sys_ext_option_synch_info si " +
                "on s.id = si.id_remote_row and " +
                  "si.status <> 2 and  " +
                "si.id_sys_option = " + extOptionSynchronization.idSysOption().getAsSqlString() +
                " WHERE (s.remote_row_checksum <> si.remote_row_checksum or si.remote_row_checksum is null)";


        // The select runs on the executor that inserted the temp rows, so it sees them before they
        // are rolled back.
        DestinyDBExtStatement statement  = new DestinyDBExtStatement(executor);

        String optionName = manager.optionListById().get(extOptionSynchronization.idSysOption().asString() ).name().asString();


        DestinyMap values = statement.executeSelectSQL(String.format(synchSql, String.format(synchSql, optionName)), "id");

        return values;
    }


    /**
     * Fetches the changed rows from the remote source and writes them into the option's table,
     * matching local rows either by id or by id_ext depending on rewriteIds.
     */
    private static void synchronizeRows(SysExtOptionSynchronization extOptionSynchronization, ExternalSourceQuery externalSourceQuery, DestinyUserContext context, DestinyMap rowsToSynchronize,DestinyMap actRow, SysOption actOption, String idFieldname ) throws DestinyGlobalException {


        ScriptExecutorEngine scriptExecutorEngine = new ScriptExecutorEngine();

        String optionName = context.manager.optionListById().get(extOptionSynchronization.idSysOption().asString() ).name().asString();
        // The option definition is resolved by name so transformation scripts and the commit check
        // below use the full option metadata.
        SysOption optionDef = context.manager.optionsListByName().get(optionName);


        String synchQuery = extOptionSynchronization.synchQuery().asString();
        // The IN condition is appended as a placeholder, after WHERE when the query has none and
        // after AND otherwise; only the three spellings with surrounding spaces are recognised.
        if(!synchQuery.contains(" WHERE ")&&!synchQuery.contains(" where ")&&!synchQuery.contains(" Where ")){
            synchQuery +=" WHERE %s";
        } else {
            synchQuery +=" AND %s";
        }

        //Pobieramy listę ids
        DestinyArray ids = rowsToSynchronize.getKeysAsArray();
        //Dzielimy listę ids na mniejsze czesci
        List<DestinyArray> splittedIds = ids.splitBy(100);


        // A single option object is reused for every row; newRow() below resets it before each row
        // is filled.
        DestinyAbstractOption optionObj = new DestinyAbstractOption(null,context.getDataProvider().getExecutor());
        optionObj.setOptionName(optionName);


        DestinyDBExtStatement localRowsStatement  = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

        // Mnemonics are replaced after the placeholder is appended, so the placeholder must
        // survive the replacement for the lastIndexOf lookup in the loop.
        synchQuery = new MnemonicProvider().replaceMnemonics(synchQuery,actRow, actOption,context.manager,context.getDataProvider().getExecutor(),new DestinyPrimitive(""));

        // An alias cannot appear in an IN condition, so main.id as id is cut to main.id before it
        // is used in the where clause.
        if(idFieldname.contains(" as ")){
            idFieldname = idFieldname.substring(0,idFieldname.indexOf(" as "));
        }
        //Dla kazdej listy czesciowej wykonujemy poczatkowe zapytanie
        for(DestinyArray splittedIdList : splittedIds) {
            DestinyDBExtStatement externalRowsStatement =  new DestinyDBExtStatement(externalSourceQuery.getExternalSourceExecutor());

            // Only the last placeholder is replaced with the IN list, so earlier placeholders in
            // the configured query are left as they are.
            DestinyMap externalChecksumRows = externalRowsStatement.executeSelectSQL(
                    synchQuery.substring(0, synchQuery.lastIndexOf("%s")) + splittedIdList.getValuesAsSqlInStringWithoutWhere(idFieldname) + synchQuery.substring(synchQuery.lastIndexOf("%s") + 2),     "id");

            DestinyArray remoteRows = externalChecksumRows.getValuesAsArray();


            localRowsStatement.clear();
            whereBuilder.clear();
            localRowsStatement.selectDataFrom(optionName);

            // With rewriteIds the remote id becomes the local id; otherwise the remote id is kept
            // in id_ext and local rows are looked up and keyed by that column.
            if (extOptionSynchronization.rewriteIds().asBoolean()) {
                whereBuilder.isIn("id", splittedIdList);
            } else {
                whereBuilder.isIn("id_ext", splittedIdList);

                localRowsStatement.setSelectKeyField("id_ext");
            }

            DestinyMap localRows = localRowsStatement.setWhere(whereBuilder).executeSelect().getResults();
            for (Object row : remoteRows) {
                DestinyMap remoteRow = (DestinyMap) row;


                DestinyPrimitive idRemoteRow = remoteRow.getPrimitive("id");


                if(!extOptionSynchronization.rewriteIds().asBoolean()){
                    // Dropping id keeps the remote key from overwriting the local primary key when
                    // ids are not rewritten; it is still passed to setIdExt.
                    remoteRow.deleteParam("id");
                }

                optionObj.setIdExt(idRemoteRow);
                optionObj.newRow();

                TableDomainScriptList transformationScripts = extOptionSynchronization.transformationScripts();
                remoteRow = transformationScripts.transformRow(scriptExecutorEngine, context, optionDef,remoteRow);

                // With rewriteIds the key is read after the transformation, so scripts may change
                // the id; otherwise the original remote id is used to match id_ext.
                String localKey = extOptionSynchronization.rewriteIds().asBoolean() ? remoteRow.getPrimitiveAsString("id") : idRemoteRow.asString();

                if(! localRows.hasParameter(localKey) ){ //insert
                    optionObj.setValues(remoteRow);
                    optionObj.insert(context);

                    // A commit follows the insert only for options whose definition requires it;
                    // saved rows are never committed here.
                    if(optionDef.commitNeeded().asBoolean()){
                        optionObj.commit(context);
                    }

                } else {
                    optionObj.setValues(remoteRow);
                    // The local primary key from the matched row tells save() which record to
                    // update.
                    optionObj.setId(localRows.getMapParam(localKey).getPrimitive("id"));
                    optionObj.save(context);
                }




            }

        }

    }


}
