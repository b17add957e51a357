/*
 * Keeps the database tables behind option definitions in step with inserts, updates and deletes of
 * those definitions. runAlways dispatches on the request type: inserts and updates go through
 * their own handler and then handleOverlays, and deletes go through handleDelete. For simple-table
 * options, addOptionTable and addTable build the physical table. They also make sure a
 * sys_option_block row exists, store an id generator start on the sys_option row, and reload the
 * manager's option list. Updates reconcile an existing table with the new definition: disabling,
 * renaming, the order table, external fields and register columns. They then refresh the
 * definition cached in context.manager's name map.
 */
package pl.qualanix.base.systemhandlers.option;

import java.util.ArrayList;
import java.util.Map;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.BaseManagerUtility;
import pl.qualanix.lib.manager.statusmessage.StatusMessageOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysOptionBlock;
import pl.qualanix.lib.option.definitions.SysOptionExtField;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DBIdGenerator;
import pl.qualanix.lib.utils.db.DestinyDBOptionsManager;
import pl.qualanix.lib.utils.db.DestinyDBStatement;
import pl.qualanix.lib.utils.db.DestinyDBUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;

public class SysOptionBusiness extends DestinyBusinessObject {

    /**
     * Left empty, so all work for option definitions happens in runAlways.
     */
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
    }

    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        // handleUpdate and handleDelete key only on request.getResponse().success, while
        // handleInsert and handleOverlays branch on request.processingState, so the same dispatch
        // can be run at both the before and after stages.
        switch (request.type) {
            case INSERT:
                handleInsert(request);
                handleOverlays(request);
                break;
            case DELETE:
                handleDelete(request);
                break;
            case UPDATE:
                handleUpdate(request);
                handleOverlays(request);
                break;
        }
    }

    private void handleOverlays(HandlerRequest request) throws DestinyGlobalException {
        // Overlays are registered only once the row has been written. The boolean given to
        // addOverlay is true for an update and false for a first insert.
        if (request.processingState.equals(HandlerRequestConst.ProcessingState.AFTER_UPDATE) ||
            request.processingState.equals(HandlerRequestConst.ProcessingState.AFTER_INSERT)) {
            DestinyOptionData optionData = request.optionData;
            DestinyUserContext context = request.context;

            SysOption optionDef = new SysOption(optionData.getOptionData(),
                                                 context.getDataProvider().getExecutor());
            // Returns before any options manager is created, so a disabled option, or one without
            // overlays enabled, causes no database work here.
            if (!optionDef.overlaysEnabled() || optionDef.disabled().asBoolean()) {
                return;
            }

            DestinyDBOptionsManager dbOptionsManager = new DestinyDBOptionsManager(context.getDataProvider().getExecutor());
            switch (request.type) {
                case INSERT:
                    dbOptionsManager.addOverlay(optionDef.name().asString(), false);
                    break;
                case UPDATE:
                    dbOptionsManager.addOverlay(optionDef.name().asString(), true);
                    break;
            }

        }
    }

    private void handleUpdate(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        DestinyExecutor executor = context.getDataProvider().getExecutor();

        // The new definition is built from the statement data, that is the values being written by
        // this update.
        SysOption optionDef = new SysOption(optionData.getStatementData(),
                                             context.getDataProvider().getExecutor());
        SysOption oldOptionDef  = new SysOption(optionData.old(context.manager),
                                                 executor);
        // If no old row could be read, the new definition takes its place, so the rename
        // comparisons below see equal names and skip both the table rename and the manager
        // re-keying.
        if (!oldOptionDef.hasValues()) {
            oldOptionDef = optionDef;
        }

        // Table work is skipped when the update failed or the option is not a simple table, but
        // the manager map refresh at the end of the method still runs.
        if (request.getResponse().success && optionDef.isSimpleTableOption()) {
            DestinyDBOptionsManager dbOptionsManager = new DestinyDBOptionsManager(context.getDataProvider().getExecutor());

            // usuwamy tablę, jeśli opcja została wyłączona
            if (optionDef.disabled().asBoolean()) {
                // Presence is checked first so delOption is called only for an existing table. The
                // return also skips the manager map refresh at the end of the method.
                Boolean tableExists = executor.getExecutorUtils().isTablePresent(optionDef.name().asString());
                if (tableExists) {
                    dbOptionsManager.delOption(optionDef.name().asString());
                }
                return; // nie robimy nic więcej
            }

            // TODO: rename dla order opcji

            // sytuacja rename operacji
            if (!oldOptionDef.name().asString().equals(optionDef.name().asString())
                && oldOptionDef.isSimpleTableOption()) {
                // renameOption takes the new name first and the old one second. It is only called
                // when the old definition was also a simple table, because otherwise there is no
                // old table to rename.
                dbOptionsManager.renameOption(optionDef.name().asString(),
                                              oldOptionDef.name().asString());
            }

            // The table may be missing here, for example for an option whose table was dropped
            // while it was disabled. It is then created through addOptionTable with the option's
            // own id.
            Boolean tableExists = executor.getExecutorUtils().isTablePresent(optionDef.name().asString());
            if (!tableExists && optionDef.isSimpleTableOption()) {
                this.addOptionTable(context, optionDef, optionDef.id());
            }

            // obsługa tabeli order
            String orderTableName = optionDef.name().asString() + "_order";
            // The order table name is the option name plus _order, e.g. option invoice gives
            // invoice_order. It is created or dropped so that its existence matches isOrderSave.
            Boolean orderTableExists = executor.getExecutorUtils().isTablePresent(orderTableName);
            if (optionDef.isOrderSave() && !orderTableExists)  {
                dbOptionsManager.addOrderTable(orderTableName);
            } else if(!optionDef.isOrderSave() && orderTableExists) {
                dbOptionsManager.getDbManager().dropTable(orderTableName);
            }

            // TODO: rename dla external fields

            DestinyDBUtils dbUtils = new DestinyDBUtils();
            // These are the column names currently in the option's table, used both to find
            // missing external fields and to see which register columns already exist.
            DestinyArray fieldsFromOption = dbUtils.getFieldsFromOption(optionDef.name().asString(),
                                                                        context.getDataProvider().getExecutor());
            ArrayList<SysOptionExtField> fieldsToAdd = new ArrayList<SysOptionExtField>();

            // pobieramy pola zewnętrzne z nowego defa opcji
            ArrayList<SysOptionExtField> extFields = optionDef.getExternalFields();
            // Only external fields without a matching column are collected; columns are only added
            // in this method, never altered or dropped.
            for (int i = 0; i < extFields.size(); i++) {
                // jeśli pole jest w def optionie, ale go nie ma w opcji
                if (!fieldsFromOption.hasValue(extFields.get(i).name().asString())) {
                    fieldsToAdd.add(extFields.get(i));
                }
            }
            // dokładamy pola
            if (fieldsToAdd.size() > 0) {
                // All missing fields are added in one call, and the call is skipped when nothing
                // is missing.
                dbOptionsManager.addExternalFieldsToTable(fieldsToAdd, optionDef.name().asString());
            }

            // opcja rejestrowa
            if (optionDef.isRegister()) {
                // Register options need the integer columns _sys_id_option and _sys_id_row, each
                // with an index. Each column and its index are added only when the column is
                // absent, so repeating the update adds nothing twice.
                if (!fieldsFromOption.hasValue("_sys_id_option")) {
                    dbOptionsManager.getDbManager().addIntColumn(optionDef.name().asString(),
                                                                 "_sys_id_option",
                                                                 false, "");
                    dbOptionsManager.getDbManager().addIndex(optionDef.name().asString(),
                                                             "_sys_id_option");
                }
                if (!fieldsFromOption.hasValue("_sys_id_row")) {
                    dbOptionsManager.getDbManager().addIntColumn(optionDef.name().asString(),
                                                                 "_sys_id_row",
                                                                 false, "");
                    dbOptionsManager.getDbManager().addIndex(optionDef.name().asString(),
                                                             "_sys_id_row");
                }
            }

        }

        // przypisanie do managera

        // sytuacja rename managera
        if (!optionDef.name().asString().equals(oldOptionDef.name().asString())) {
            // If the old name is not cached in the manager there is nothing to move, and the
            // method ends.
            if (!context.manager.optionsListByName().containsKey(oldOptionDef.name().asString())) {
                return;
            }
            // The cached definition is re-keyed under the new name. Its field map is carried over
            // to the new definition, so fields known under the old name stay available under the
            // new one.
            SysOption sysOption = context.manager.optionsListByName().get(oldOptionDef.name().asString());
            context.manager.optionsListByName().remove(oldOptionDef.name().asString());
            Map<String, SysField> fields = sysOption.fields; // przenosimy pola ze starej definicji opcji
            optionDef.fields = fields;

            context.manager.optionsListByName().put(optionDef.name().asString(), optionDef);

        } else if (context.manager.optionsListByName().containsKey(optionDef.name().asString())) {
            // With an unchanged name the cached object is updated in place, with its values
            // replaced and its id taken from the request. Code holding that same object therefore
            // sees the new values.
            SysOption existingOptionDef = context.manager.optionsListByName().get(optionDef.name().asString());
            existingOptionDef.wrap(optionDef.getValues());
            existingOptionDef.setId(optionData.id);
        }
    }

    private void handleDelete(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;

        // The stored old row decides whether the deleted option had a table to remove.
        SysOption sysOption = new SysOption(request.optionData.old(context.manager),
                context.getDataProvider().getExecutor());
        if (request.getResponse().success && sysOption.isSimpleTableOption()) {
            DestinyDBOptionsManager optionsManager = new DestinyDBOptionsManager(context
                    .getDataProvider().getExecutor());
            // The table name comes from the definition cached in the manager's id map, looked up
            // by the message data's id as a string.
            String optionToDel = context.manager.optionListById().
                    get(optionData.getMessageData().getPrimitive("id").asString()).name().asString();
            optionsManager.delOption(optionToDel);
        }
    }

    /**
     * Empty; no step follows the main processing.
     */
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
    }

    private void handleInsert(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;

        SysOption optionDef = new SysOption(optionData.getOptionData(),
                                             context.getDataProvider().getExecutor());

        // BEFORE_INSERT validates and normalises the name. AFTER_INSERT builds the table once the
        // row exists and the response carries its id.
        switch (request.processingState) {
            case BEFORE_INSERT:
                // The _order suffix is used by handleUpdate for an option's order table, so option
                // names may not end with it or with _rel.
                if (optionDef.name().asString().endsWith("_order")
                        || optionDef.name().asString().endsWith("_rel")) {
                    throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nazwa opcji nie może się kończyć słowami _order lub _rel"));
                }

                // The name is lowercased in both statement data and option data, e.g. Invoice
                // becomes invoice. This way the written row and the option data used at
                // AFTER_INSERT carry the same name.
                optionData.getStatementData().setStringParam("name",
                        optionData.getStatementData().getPrimitive("name").asString().toLowerCase());
                optionData.getOptionData().setStringParam("name",
                        optionData.getOptionData().getPrimitive("name").asString().toLowerCase());

                // With company id 0 only names starting with sys_ or live_ are accepted. For
                // example, sys_audit passes, while invoice adds an error status message and
                // throws.
                if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() == 0
                        && !optionDef.name().asString().startsWith("sys_")
                        && !optionDef.name().asString().startsWith("live_")) {
                    String msg = "Próba dodania do bazy systemowej innej opcji niż SYS lub LIVE"; 
                    context.manager.addStatusMessage(StatusMessageOption.getOptionErrorStatusMessage(
                            optionData.def.name().asString(), msg));
                    throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(msg));
                }

                break;

            case AFTER_INSERT:
                // A table is created only after a successful insert of an enabled simple-table
                // option, and the new row's id from the response serves as the option id.
                if (request.getResponse().success && optionDef.isSimpleTableOption()
                        && optionDef.disabled().asBoolean() == false) {
                    DestinyPrimitive optionId = request.getResponse().id.asPrimitive();
                    this.addOptionTable(context, optionDef, optionId);
                }

                break;
        }
    }

    // dotyczy wyłącznie OPCJI SIMPLETABLE
    private void addOptionTable(DestinyUserContext context, SysOption optionDef, DestinyPrimitive optionId) throws DestinyGlobalException {

        // dodawanie bloku dla opcji, o ile odpowiedni zapis nie istnieje

        // block
        DestinyDBStatement statement = context.getDataProvider().getStatement();
        // Selects this option's sys_option_block row and inserts one only when no row is found, so
        // repeated calls for the same option add no duplicate.
        statement.setTableName("sys_option_block");
        statement.addField("id_option");
        statement.addWhere("id_option", optionId);

        if (statement.executeSelect().getRowCount() == 0) {
            SysOptionBlock sysOptionBlock = new SysOptionBlock();
            sysOptionBlock.insertNewRowToBlock(context.getDataProvider().getExecutor(), optionId);
        }
        // The same statement object is reused for the sys_option update, so its table, fields and
        // conditions must be cleared first.
        statement.clear();

        // TODO: to do dodania jako metoda executora

        statement.setTableName("sys_option");
        // The generator start is derived from the connector database id. It is stored as
        // id_generator on the option's sys_option row and then passed to addTable.
        Long generatorStart = DBIdGenerator.generateIdForConnectorDB(
                context.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asLong());
        statement.addUpdate("id_generator", new DestinyPrimitive(generatorStart));
        statement.addWhere("id", optionId);

        statement.executeUpdate();

        addTable(context.getDataProvider().getExecutor(), optionDef, generatorStart);
        // Option definitions are reloaded into the manager after the table exists, so the new
        // option becomes visible there.
        BaseManagerUtility.loadOptionsToManager(context.getDataProvider().getExecutor(),
                context.manager);
    }

    private void addTable(DestinyExecutor executor,
                          SysOption optionDef,
                          Long generatorStart) throws DestinyGlobalException {

        DestinyDBOptionsManager optionsManager = new DestinyDBOptionsManager(executor);
        // addOption creates the option's table, giving it the generator start computed in
        // addOptionTable.
        optionsManager.addOption(optionDef, generatorStart);

        // When table revisions come from sequences, a sequence named after the option with an _rev
        // suffix, starting at 0, is created. The cast throws ClassCastException if the executor is
        // not a DestinyDBExecutor.
        if (((DestinyDBExecutor)executor).isTableRevisionsFromSequence()) {
            executor.getDataSourceModel().addSequence(((DestinyDBExecutor)executor), optionDef.name().asString() + "_rev", 0L);
        }

        // TODO: do dodania external fields

        // dodawanie obsługi rejestrów, o ile opcja jest rejestrowa
        if (optionDef.isRegister()) {
            // Here the register columns are added without checking whether they exist, while each
            // index is added only when hasIndex reports none.
            optionsManager.getDbManager().addIntColumn(optionDef.name().asString(),
                    "_sys_id_option", false, "");
            if (!optionsManager.getDbManager().hasIndex(optionDef.name().asString(), "_sys_id_option")) {
                optionsManager.getDbManager().addIndex(optionDef.name().asString(), "_sys_id_option");
            }
            optionsManager.getDbManager().addIntColumn(optionDef.name().asString(), "_sys_id_row", false, "");
            if (!optionsManager.getDbManager().hasIndex(optionDef.name().asString(), "_sys_id_row")) {
                optionsManager.getDbManager().addIndex(optionDef.name().asString(), "_sys_id_row");
            }
        }
    }
}
