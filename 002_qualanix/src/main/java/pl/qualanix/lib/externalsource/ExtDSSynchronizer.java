/*
 * Pulls rows from external data sources into local option tables. synchronize reads every link in
 * sys_option_block_ext (option, stored revision, sync script) and runs synchronizeOption for each.
 * synchronizeOption loads the sync script and opens the remote executor, then compares the stored
 * revision with the remote maximum. When the remote is newer, or revisions are off, it runs the
 * script's select. It then fills relation fields, marks rows flagged as deleted, and passes the
 * other rows to the base option handler as updates or inserts. Last, it stores the new revision
 * and commits, all through the shared local syncExecutor.
 */
package pl.qualanix.lib.externalsource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorExtSource;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysExternalSynchronization;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysOptionSynchScript;
import pl.qualanix.lib.option.definitions.domains.TableDomainExternalRelations;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBRow;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;

public class ExtDSSynchronizer {
    public void synchronize( DestinyExecutor syncExecutor, DestinyManager manager ) throws DestinyGlobalException {
        // The class has no fields, so this fresh instance behaves the same as this one.
        ExtDSSynchronizer synchronizer = new ExtDSSynchronizer();
        DestinyDBExtStatement extStatement = null;
        extStatement = new DestinyDBExtStatement( syncExecutor );
        // Each link row gives the local option id, the revision already pulled, and the id of the
        // sync script that names the remote source.
        extStatement.selectFrom( "sys_option_block_ext" ).addField( "id_option" ).addField( "rev" ).addField( "id_src" );

        DestinyArray results = extStatement.execute().getValuesAsArray();
        int resultsSize = results.size();

        for ( int i = 0; i < resultsSize; i++ ) {
            DestinyMap optionBlock = results.getMap( i );
            synchronizer.synchronizeOption( syncExecutor, optionBlock, manager );
        }
    }

    public void synchronizeOption( DestinyExecutor syncExecutor, DestinyMap revInfo, DestinyManager manager ) throws DestinyGlobalException {
        DestinyDBExtStatement localStatement = new DestinyDBExtStatement( syncExecutor );
        DestinyPrimitive localOptionName = manager.optionListById().get( revInfo.getPrimitive( "id_option" ).asString() ).name();
        SysOptionSynchScript synchScript = new SysOptionSynchScript( null, syncExecutor );
        synchScript.getById( revInfo.getPrimitive( "id_src" ) );
        SysExternalSynchronization sysExternalSynchronization = synchScript.sysExternalSynchronization();

        String extOptionName = sysExternalSynchronization.extOptionName().asString();
        DestinyPrimitive idExtDS = synchScript.idSysExternalDataSource();
        DestinyExecutor remoteExecutor = new ExternalSourceProviderFactory().getExternalSourceExecutor( idExtDS.asLong(), syncExecutor );
        // remoteRev stays -1 when the script disables revisions. In that case the sync still runs,
        // because of the second test below, and -1 is written back as the stored revision.
        int remoteRev = -1;
        if ( !synchScript.noRevision().asBoolean() ) {
            remoteRev = getRemoteRevision( extOptionName, remoteExecutor );
        }
        long localRev = revInfo.getPrimitive( "rev" ).asLong();
        DestinyPrimitive idSrc = revInfo.getPrimitive( "id_src" );
        // The cast requires the factory to return a DestinyDBExecutor; any other executor type
        // throws ClassCastException here.
        Connection conn = ( (DestinyDBExecutor) remoteExecutor ).getConnection();

        // With localRev 5 and remoteRev 8, the rows changed after revision 5 are pulled and 8 is
        // stored. With both equal to 8, only the remote connection is closed.
        if ( localRev < remoteRev || synchScript.noRevision().asBoolean() ) {
            DestinyDBExtStatement remoteSrcStatement = new DestinyDBExtStatement( remoteExecutor );
            PreparedStatement s = null;
            try {
                TableDomainExternalRelations externalRelations = sysExternalSynchronization.externalRelations();
                s = conn.prepareStatement( sysExternalSynchronization.selectSynch().asString() );
                // The script's select SQL must take the stored revision as its first parameter,
                // unless revisions are disabled for the script.
                if ( !synchScript.noRevision().asBoolean() ) {
                    s.setLong( 1, localRev );
                }
                // The result map is keyed by the "id" column. Each key becomes the local id_ext,
                // linking a local row to its remote row.
                DestinyMap results = remoteSrcStatement.executeStatement( s, "id" );
                int count = results.size();
                remoteSrcStatement.clear();

                localStatement.clear();

                // The id_ext values already stored for this source are loaded once, before any
                // writes, and decide update versus insert below.
                DestinyArray localRows = getLocalRows( localStatement, localOptionName, idSrc );
                // Auto-commit is turned off so that all row changes and the revision update are
                // committed together at the end.
                localStatement.getExecutor().disableAutoCommit();

                for ( int i = 0; i < count; i++ ) {
                    DestinyPrimitive key = results.getKeysAsArray().getPrimitive( i );
                    DestinyMap rowData = results.getMapParam( key.toString() );
                    if ( externalRelations.size() > 0 ) {
                        handleExternalRelations( manager, rowData, externalRelations, syncExecutor );
                    }
                    // Flagged rows are not removed. Instead the local row with the same id_src and
                    // id_ext gets status 2.
                    if ( rowData.getPrimitive( "deleted" ).equals( "1" ) ) {
                        // usunięcie oznakowane
                        localStatement.clear();
                        localStatement.updateTable( localOptionName.asString() ).addUpdate( "status", new DestinyPrimitive( 2 ) ).addWhere( "id_src", idSrc ).addWhere( "id_ext", key );
                        localStatement.execute();
                    } else {
                        updateOrInsertData( syncExecutor, localRows, manager, localOptionName.asString(), rowData, "id_ext", key, idSrc );
                    }
                }

                // The revision is advanced only after every row is processed, so the next run
                // selects from this remote maximum.
                localStatement.clear();
                localStatement
                        .updateTable( "sys_option_block_ext" )
                        .addUpdate( "rev", new DestinyPrimitive( remoteRev ) )
                        .addWhere( "id_option", revInfo.getPrimitive( "id_option" ) )
                        .addWhere( "id_src", revInfo.getPrimitive( "id_src" ) );
                localStatement.execute();
                localStatement.getExecutor().commitTransaction();
            } catch ( SQLException e ) {
                throw new DestinyGlobalException( new ErrorExtSource( e ) );
            } finally {
                // Closing the remote connection here covers both success and failure; close errors
                // are ignored.
                try {
                    if ( s != null )
                        s.close();
                    if ( conn != null )
                        conn.close();
                } catch ( SQLException ignored ) {
                }
            }
        } else {
            // Nothing to pull, so only the remote connection is released.
            remoteExecutor.closeConnection();
        }
    }

    /**
     * For each relation, the incoming value of fieldRel is looked up in the fieldRelRemote column
     * of the related local option table. The key of the first match is written into fieldRelLocal.
     * When no row matches, the row data is left unchanged.
     */
    private void handleExternalRelations( DestinyManager manager, DestinyMap rowData, TableDomainExternalRelations externalRelations, DestinyExecutor externalExecutor ) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement( externalExecutor );
        for ( int i = 0; i < externalRelations.size(); i++ ) {
            statement.clear();
            externalRelations.wrap( i );
            SysField fieldRelRemote = externalRelations.sysFieldRelRemote();
            SysField fieldRelLocal = externalRelations.sysFieldRelLocal();
            SysField fieldRel = externalRelations.sysFieldRel();
            statement.setTableName( manager.optionListById().get( fieldRelRemote.idSysOption().asString() ).name().asString() );
            statement.addWhere( fieldRelRemote.fieldName().asString(), rowData.getPrimitive( fieldRel.fieldName().asString() ) );
            DestinyDBStatementResult result = statement.executeSelect();
            if ( result.getRowCount() > 0 ) {
                rowData.setParam( fieldRelLocal.fieldName().asString(), result.getKey( 0 ) );
            }
        }
    }

    /**
     * Returns the id_ext of every local row that came from this source, as numbers.
     */
    private DestinyArray getLocalRows( DestinyDBExtStatement localStatement, DestinyPrimitive optionName, DestinyPrimitive idSrc ) throws DestinyGlobalException {
        DestinyDBStatementResult localExtRows = localStatement.setTableName( optionName.asString() )
                .addField( "id_ext" )
                .addWhere( "id_src", idSrc )
                .executeSelect();
        int rowCount = localExtRows.getRowCount();
        DestinyArray extRows = new DestinyArray();
        for ( int i = 0; i < rowCount; i++ ) {
            DestinyDBRow row = localExtRows.getRow( i );
            extRows.addNumericParam( row.getField( "id_ext" ).asLong() );
        }
        return extRows;
    }

    /**
     * Rows whose key is already present locally are merged and sent to the base option handler as
     * an UPDATE; other rows are sent as an INSERT. In both cases the handler runs with a user
     * context built on the local executor.
     */
    private void updateOrInsertData(
            DestinyExecutor syncExecutor,
            DestinyArray localRows,
            DestinyManager manager,
            String tableName,
            DestinyMap data, String 
            key, DestinyPrimitive value, 
            DestinyPrimitive idSrc ) throws DestinyGlobalException {

        DestinyOptionData optionData = new DestinyOptionData();
        optionData.setData( data );
        optionData.id_ext = value;
        optionData.def = manager.optionsListByName().get( tableName );
        optionData.id_src = idSrc;
        // The remote "id" is dropped so that it is not treated as local data; the remote key
        // travels as id_ext instead.
        data.deleteParam( "id" );
        DestinyUserContext context = new DestinyUserContext( manager, null, null, syncExecutor );
        // The membership test compares the key's string form against the loaded id_ext list.
        if ( localRows.hasValue( value.asString() ) ) {
            DestinyDBExtStatement statement = new DestinyDBExtStatement( syncExecutor );
            DestinyDBStatementResult res = statement
                    .setTableName( tableName )
                    .addField( "id_ext" )
                    .addField( "data" )
                    .addWhere( "id_ext", value )
                    .addWhere( "id_src", idSrc )
                    .executeSelect();
            // The stored row is taken first and then overwritten field by field with the incoming
            // values, so fields that the remote row lacks keep their local values.
            DestinyMap insertData = res.getRow( 0 ).getValues();
            DestinyArray fieldsArray = data.getKeysAsArray();
            for ( int i = 0; i < fieldsArray.size(); i++ ) {
                insertData.setParam( fieldsArray.getPrimitive( i ).asString(), data.getParam( fieldsArray.getPrimitive( i ).asString() ) );
            }
            optionData.setData( insertData );
            // The local primary key from the select makes the handler update the existing row
            // instead of adding one.
            optionData.id = res.getKey( 0 );
            HandlerRequest handlerRequest = HandlerRequest.fromParams( HandlerRequestConst.Type.UPDATE, optionData, context );
            DestinyHandlersFactory.getBaseOptionHandler().handleRequest( handlerRequest );
        } else {
            HandlerRequest handlerRequest = HandlerRequest.fromParams( HandlerRequestConst.Type.INSERT, optionData, context );
            DestinyHandlersFactory.getBaseOptionHandler().handleRequest( handlerRequest );
        }
    }

    public int getRemoteRevision( String extOptItem, DestinyExecutor remExecutor ) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement( remExecutor );
        // The revision is read as MAX(rev) from the remote table "xxx_ptr_" followed by the
        // external option name. The first key of the result is returned as an int.
        return statement.executeSelectSQL( "select MAX(rev) as id FROM xxx_ptr_" + extOptItem, "id" ).getKeysAsArray().getPrimitive( 0 ).asInt();
    }
}
