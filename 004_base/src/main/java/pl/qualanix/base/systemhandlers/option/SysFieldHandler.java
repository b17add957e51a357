/*
 * Keeps option field definitions and dependent data in step after a field record is written. After
 * a successful insert or update, handleExternal adds an external field's column to a simple table
 * option and, on update, backfills it from existing rows. afterUpdate also renames a renamed
 * optional field's key inside each stored row's data map, then reloads the options into the
 * manager. beforeUpdate and afterInsert call old(executor) ahead of the steps that read the
 * previous record through old(context.manager).
 */
package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.BaseManagerUtility;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysFieldExternal;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBOptionsManager;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class SysFieldHandler extends BaseOptionHandler {
    
    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        // Work runs only for a successful insert whose status is not 2; any other case skips both
        // the reload and the external-field handling.
        if (response.success && response.request.optionData.status.asInt()!=2) {
            DestinyUserContext context = response.request.context;
            // During synchronization the reload is skipped, so handleExternal looks the option up
            // in the manager's list as already loaded.
            if(!response.request.isSynchronization)
                BaseManagerUtility.loadOptionsToManager(context.getDataProvider().getExecutor(), context.manager);
            // The returned old record is discarded; the call is made before handleExternal, which
            // reads the previous record through old(context.manager).
            response.request.optionData.old(response.request.context.getDataProvider().getExecutor());
            //Sprawdzenie czy dodano nowe pole zewnętrzne
            handleExternal(response.request);
        }
    }    

    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;
        // Called for its effect before the update is written; the method always lets the update
        // proceed.
        optionData.old(response.request.context.getDataProvider().getExecutor());
        return true;
    }
    
    @Override
    public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;
        if(response.success){
            //Sprawdzenie, czy zmieniono stare pole na nowe, zewnętrzne
            handleExternal(response.request);
            
            // The field's new values come from the request and its previous values from
            // old(context.manager); the two are compared below to detect a rename.
            SysField field = new SysField(optionData.getOptionData(), context.getDataProvider().getExecutor());
            SysField oldField = new SysField(optionData.old(context.manager), context.getDataProvider().getExecutor());

            // Jeżeli pole opcjonalne  zmieniło nazwę dokonaj zmiany nazwy pola w dodatkowych parametrach opcji.
            if(field.isOptionField() && !field.fieldName().asString().equals(oldField.fieldName().asString())){
                SysOption sysOption = new SysOption(null, context.getDataProvider().getExecutor());
                sysOption.getById(field.idSysOption());
                // Only options that hold values and are not live options get their stored rows
                // rewritten.
                if(sysOption.hasValues() && !sysOption.isLiveOption()){
                    DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
                    // Every row of the option's table is read, and a row's values map is rewritten
                    // in place when it holds the old field name.
                    statement.selectDataFrom(sysOption.name().asString());
                    DestinyDBStatementResult result = statement.executeSelect();
                    for(int i = 0; i < result.getRowCount(); i++){ 
                        DestinyMap row = result.getRow(i).getValues();
                        // Example: renaming field a to b turns the row {id: 5, a: 7} into {id: 5,
                        // b: 7}, which is written back to column data where id is 5; rows without
                        // key a are left alone.
                        if(row.hasParameter(oldField.fieldName().asString())){                           
                            DestinyObject obj = row.getParam(oldField.fieldName().asString());                                  
                            row.deleteParam(oldField.fieldName().asString());    
                            row.setParam(field.fieldName().asString(), obj);                                
                            // The statement that ran the select is reused for each update, with
                            // its table, update and where clause set again for every matching row.
                            statement.setTableName(sysOption.name().asString());
                            statement.addUpdate("data", row);
                            statement.addWhere("id", row.getParam("id"));
                            statement.executeUpdate();
                        }
                    }                
                    // The row updates are committed together once the loop ends, only on this
                    // rename branch.
                    context.getDataProvider().getExecutor().commitTransaction();
                }                
            }            
            BaseManagerUtility.loadOptionsToManager(context.getDataProvider().getExecutor(), context.manager);
        }
    }
    
    private void handleExternal(HandlerRequest request) throws DestinyGlobalException{

        if(request.processingState.equals(HandlerRequestConst.ProcessingState.AFTER_UPDATE) ||
           request.processingState.equals(HandlerRequestConst.ProcessingState.AFTER_INSERT)){
            DestinyOptionData optionData = request.optionData;
            DestinyUserContext context = request.context;
            SysField field = new SysField(optionData.getOptionData(), context.getDataProvider().getExecutor());
            if(!field.isExternal())
               return;
            SysField oldField = new SysField(optionData.old(context.manager), context.getDataProvider().getExecutor());
            
            // The option is looked up in the manager's loaded list by the field's option id as a
            // string; a missing entry stops processing with an exception that names the field and
            // its id.
            SysOption option = context.manager.optionListById().get(field.idSysOption().asString());
            
            if(option == null){
                pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Próba utworzenia pola zewnętrznego dla nie istniejącej opcji, pole " 
                        + field.fieldName().asString() + " id " + field.id().asString());
                throw new DestinyGlobalException(error);
            }
            
            // External columns are handled only for simple table options; other options pass
            // through unchanged.
            if(option.isSimpleTableOption()){
                DestinyDBOptionsManager dbOptionsManager = new DestinyDBOptionsManager(context.getDataProvider().getExecutor());
                switch(request.type){
                    case INSERT:
                        // On insert the external field is added to the option's table, and no
                        // existing rows are filled.
                        dbOptionsManager.addExternalField(option.name().asString(), field, true);
                        break;
                    case UPDATE:
                        // On update, rows are backfilled when addExternalField reports an addition
                        // or when the field has just turned external.
                        Boolean fieldAdded = dbOptionsManager.addExternalField(option.name().asString(), field, true);
                        //Jeżeli pole zostało dodane lub stare pole nie było zewnętrzne a nowe jest
                        if(fieldAdded || (!oldField.isExternal() && field.isExternal())){
                            //Pobierz instancję zewnętrznej definicji oraz wyciągnij rowniez dane definicji
                            SysFieldExternal externalDefinition = field.getExternalDefinition();
                            DestinyDBExtStatement statement =
                                new DestinyDBExtStatement(context.getDataProvider().getExecutor());
                            DestinyDBStatementResult dbStatementResult =
                                statement.selectDataFrom(option.name().asString()).executeSelect();
                            // The result keys are row ids; each id fetches that row's data map and
                            // serves as the where value of its update.
                            DestinyArray results = dbStatementResult.getKeys();
                            //Dla kazdego wiersza z tabeli
                            for(Object result:results){
                                DestinyPrimitive id = (DestinyPrimitive) result;
                                DestinyMap data = dbStatementResult.getResults().getMapParam(id.asString());
                                
                                //Wywołaj metodę getValue dopasowaną do danego pola zewnętrznego aby pobrać wartość pola
                                DestinyObject value = externalDefinition.getValue(context, option, data);
                                if(value != null){
                                    statement.clear();
                                    statement.setTableName(option.name().asString());
                                    statement.addUpdate(externalDefinition.externalName().asString(), value);
                                    statement.addWhere("id", id);
                                    statement.executeUpdate();
                                }
                            }
                        } break;

                }
            }
        }
        
    }
}
