/*
 * Server-side option handler that lets rows coming from a connector or from synchronization reuse
 * an existing server row instead of inserting it again. insert looks the incoming id up across all
 * rows of the option's table. On a hit it answers with the stored revision, block and status and
 * skips the insert; otherwise the base insert runs. beforeUpdate turns a synchronized update of a
 * missing row into an insert. afterUpdate bumps the matching package position when running in a
 * package database outside synchronization.
 */
package pl.qualanix.base.protocol.handlers;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysBasicPackagePos;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBRow;
import pl.qualanix.lib.utils.db.DestinyDBStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class BaseServerOptionHandler extends BaseOptionHandler {

    @Override
    public HandlerResponse insert(HandlerRequest request) throws DestinyGlobalException {
        // The response carries the original request so later hooks and callers can read it back
        // from the response.
        HandlerResponse returnHandlerResponse = new HandlerResponse();
        returnHandlerResponse.request = request;
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        // jesli przyszly dane wiersza z konektora

        if ((optionData.getMessageData().hasParameter("connectorData") // sprawdz czy mamy przekazane dane z konektora z ktorego wyslalem request (dodawanie wiersza w kliencie)
                || optionData.getSourceSynchData().hasValue())) { // lub czy jestesmy na serwerze i wiersz pochodzi z synchronizacji

            // Row data comes from the message's connectorData parameter when present, otherwise
            // from the source synchronization data. The enclosing test guarantees that one of the
            // two exists.
            DestinyMap connectorData;
            if (optionData.getMessageData().hasParameter("connectorData")) {// pobierz dane wiersza (wiersz ktory chcemy dodac w kliencie)
                connectorData = context.message.getData().asMapObject().getParam("connectorData").asMapObject();
            } else {
                connectorData = optionData.getSourceSynchData();
            }
            // sprawdz czy na serwerze istnieje wiersz o id z konocerta ktory chcemy dodac         
            // uzupelnij jego id w opcji - od tego zalezy czy trzeba bedzie zrobic update a nie inseer

            optionData.id_remote = connectorData.getPrimitive("id");
            // Both id fields are set before the lookup, so a miss below hands the base insert an
            // option that already carries the connector's id.
            optionData.id = connectorData.getPrimitive("id");

            DestinyDBStatement statement = context.getDataProvider().getStatement();

            statement.clear();
            statement.setTableName(optionData.def.name().asString());
            statement.addField("rev");
            statement.addField("status");
            statement.addField("id_sys_option_block");
            statement.addWhere("id", connectorData.getPrimitive("id"));

            // ALL visibility keeps the duplicate check from being narrowed by the default row
            // filtering of the statement.
            statement.setRowsVisibility(StatementConst.RowsVisibility.ALL);

            DestinyDBStatementResult result = statement.executeSelect();

            if (result.getRowCount() > 0) {
                
                statement.clear();
                // The statement is cleared first because it still holds the fields and where
                // clause of the previous select. The found row's id_sys_option_block is then
                // resolved to the block value itself.
                statement.setTableName("sys_option_block").addField("block").addWhere("id", result.getRow(0).getField("id_sys_option_block"));
                DestinyDBStatementResult blockResult = statement.executeSelect();
                
                DestinyDBRow row = blockResult.getRow(0);
                //przypisz zwracane wartosci
                DestinyPrimitive rev = result.getRow(0).getField("rev").asPrimitive();
                DestinyPrimitive id = result.getKey(0);

                optionData.rev = rev;
                optionData.block = row.getField("block").asPrimitive();
                optionData.id_block = result.getRow(0).getField("id_sys_option_block").asPrimitive();
                optionData.status = result.getRow(0).getField("status").asPrimitive();

                // The found row's key, rev, block, id_block and status are returned through
                // prepareResponse with true, and the base insert is skipped. The caller therefore
                // receives the existing row's state instead of a new row.
                prepareResponse(returnHandlerResponse, true, id, optionData);

                log("ISTIEJE JUZ WIERSZ O TAKIM ID - PRZESYLAM JEGO REWIZJE " + optionData.getOptionData(), context.manager, null);
                return returnHandlerResponse;
            }
        }
        return super.insert(request);
    }

    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {

        // Only synchronized updates are checked; ordinary updates go straight to the base hook.
        if (response.request.isSynchronization) {
            
            //sprawdz, czy uda chcemy zrobic updadte'a, tam gdzie nie ma rekordu
            DestinyOptionData optionData = response.request.optionData;
            DestinyUserContext context = response.request.context;
            DestinyDBStatement statement = context.getDataProvider().getStatement();

            statement.clear();
            statement.setTableName(optionData.def.name().asString());
            statement.addField("rev");
            statement.addField("id_sys_option_block");
            statement.addWhere("id", response.request.id);

            statement.setRowsVisibility(StatementConst.RowsVisibility.ALL);

            DestinyDBStatementResult result = statement.executeSelect();
            
            // When no row with the request id exists in any visibility, the request is retyped as
            // INSERT and inserted through the base handler. The method then returns false instead
            // of the base beforeUpdate result.
            if(result.getRowCount() == 0) {
                
                
                response.request.type = HandlerRequestConst.Type.INSERT;
                response = super.insert(response.request);
                return false;
            }
            
            
        }
        
        return super.beforeUpdate(response); 
    }

    @Override
    public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
        super.afterUpdate(response);

        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        // Package positions are bumped only when the company id equals one of the two package
        // database constants and the update did not come from synchronization. super.afterUpdate
        // has already run at this point either way.
        if ((context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() == DestinyConst.DB_NUMBER_PACKAGE_DATABASE
                || context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() == DestinyConst.DB_NUMBER_PACKAGE_DATABASE_TEST)
                && !response.request.isSynchronization) {
            bumpPackages(context, optionData);
        }
    }

    /**
     * Finds sys_basic_package_pos entries for this option definition id and row id. If any exist,
     * only the first one's id is loaded into a SysBasicPackagePos and updated with the caller's
     * context; no match means nothing is changed.
     */
    private void bumpPackages(DestinyUserContext context, DestinyOptionData optionData) throws DestinyGlobalException {
        
        DestinyPrimitive idOption = optionData.def.id();
        DestinyPrimitive idRow = optionData.id;

        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        statement.setTableName("sys_basic_package_pos");
        statement.addField("id").
                addWhere("id_sys_option", idOption).
                addWhere("id_row", idRow);
        
        DestinyDBStatementResult result = statement.executeSelect();
        if (result.getRowCount() > 0) {
            
            DestinyMap values = result.getRow(0).getValues();
            statement.clear();
            SysBasicPackagePos packagePos = new SysBasicPackagePos(null, context.getDataProvider().getExecutor());
            
            packagePos.getById(values.getPrimitive("id"));
            packagePos.update(context);
        }
    }
}
