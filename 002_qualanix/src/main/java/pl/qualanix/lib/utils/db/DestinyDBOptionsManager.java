/*
 * Creates, renames and drops the three tables behind an option: the main table named after the
 * option, plus "<name>_order" and "<name>_rel", all through DBManager. Each public table operation
 * first calls setTableNames, which stores the three derived names in fields that the private
 * add*Table methods then read, so those helpers only work after that call. Creation is additive: a
 * table's columns and indexes are built only when the table is missing, while external columns are
 * added one by one when absent. The remaining methods add overlay or external columns to existing
 * tables and reset the rev column in sys_option_block through DestinyDBExtStatement.
 */
package pl.qualanix.lib.utils.db;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysOptionExtField;

public class DestinyDBOptionsManager {

    private DestinyExecutor executor;
    private DBManager dbManager;
    /**
     * These three names are shared state overwritten by every setTableNames call; the private
     * builders take no table name and read them instead, so calling a builder without a fresh
     * setTableNames would act on whatever option was handled last.
     */
    private String mainTableName;
    private String orderTableName;
    private String relationsTableName;

    public DestinyDBOptionsManager(DestinyExecutor executor) {
        this.executor = executor;
        dbManager = new DBManager(executor);
    }

    public DBManager getDbManager() {
        return dbManager;
    }
    
    /**
     * The old names are derived locally with the same suffix rule, so only the new names land in
     * the fields. For example, renaming "orders" to "sales" moves orders, orders_order and
     * orders_rel to sales, sales_order and sales_rel, in that order.
     */
    public void renameOption(String newOptionName, String oldOptionName) throws DestinyGlobalException
    {
        setTableNames(newOptionName);
        String oldMainTableName = oldOptionName;
        String oldOrderTableName = oldOptionName + "_order";
        String oldRelationsTableName = oldOptionName + "_rel";
        dbManager.renameTable(oldMainTableName, mainTableName);
        dbManager.renameTable(oldOrderTableName, orderTableName);
        dbManager.renameTable(oldRelationsTableName, relationsTableName);
    }

    public void delOption(String optionName) throws DestinyGlobalException {
        setTableNames(optionName);
        dbManager.dropTable(mainTableName);
        dbManager.dropTable(orderTableName);
        dbManager.dropTable(relationsTableName);
    }

    /**
     * The order table is created only when the definition asks for order saving. externalFields
     * stays null when the option has none, which addExternalFieldsToTable treats as nothing to
     * add.
     */
    public void addOption(SysOption optionDef, long generatorStart) throws DestinyGlobalException {
        String optionName = optionDef.name().asString();
        ArrayList<SysOptionExtField> externalFields = null;
        if (optionDef.hasExtFields()) {
            externalFields = optionDef.getExternalFields();
        }
        setTableNames(optionName);
        addMainTable(optionName, externalFields, generatorStart);
        if (optionDef.isOrderSave()) {
            addOrderTable(orderTableName);
        }
        addRelationsTable(optionName);
    }

    /**
     * Unlike the SysOption overload, this variant always creates the order table.
     */
    public void addOption(String optionName, ArrayList<SysOptionExtField> externalFields, long generatorStart) throws DestinyGlobalException {
        setTableNames(optionName);
        addMainTable(optionName, externalFields, generatorStart);
        addOrderTable(orderTableName);
        addRelationsTable(optionName);
    }

    /**
     * Takes the table name directly rather than reading orderTableName. If the table already
     * exists nothing is changed, so missing columns are not added to an existing table.
     */
    public void addOrderTable(String table) throws DestinyGlobalException {
        if (!dbManager.tableExists(table)) {
            dbManager.addTable(table);
            dbManager.addVarCharColumn(table, "type", 255, true, "");
            // The data column is a BLOB or a text column depending on the executor's isDataBlob
            // setting, and addMainTable and addOverlay follow the same switch.
            if (executor.getExecutorUtils().isDataBlob()) {
                dbManager.addBlobColumn(table, "data", true);
            } else {
                dbManager.addTextColumn(table, "data", true, "");
            }
            dbManager.addTextColumn(table, "checksum", true, "");
            dbManager.addIntColumn(table, "db_number", true, "");
            dbManager.addIntColumn(table, "id_main_table", true, "");
            dbManager.addIndex(table, "id_main_table");
        }
    }

    /**
     * Columns and indexes are created only for a new table. The external fields and the generator
     * are applied on every call, even when the table already exists, because
     * addExternalFieldsToTable skips columns that are already present.
     */
    private void addMainTable(String optionName, ArrayList<SysOptionExtField> externalFields, long generatorStart) throws DestinyGlobalException {
        String table = mainTableName;
        if (!dbManager.tableExists(table)) {
            dbManager.addTable(table);
            dbManager.addIntColumn(table, "id_ext", false, "");
            dbManager.addIntColumn(table, "id_src", false, "0");
            dbManager.addIntColumn(table, "id_order", false, "");
            if (executor.getExecutorUtils().isDataBlob()) { // BLOB
                dbManager.addBlobColumn(table, "data", true);
            } else {
                dbManager.addTextColumn(table, "data", true, "");
            }
            dbManager.addTextColumn(table, "checksum", true, "");
            dbManager.addIntColumn(table, "rev", false, "");
            // A new row gets status 1; DestinyDBStatement.executeDelete marks a row deleted by
            // setting status to 2, and executeSelect hides rows with that value.
            dbManager.addIntColumn(table, "status", true, "1");
            dbManager.addIntColumn(table, "id_sys_option_block", false, "");
            dbManager.addIntColumn(table, "_sys_row_status", true, "0");

            dbManager.addIndex(table, "id");
            dbManager.addIndex(table, "id_ext");
            dbManager.addIndex(table, "id_sys_option_block");
        }
        addExternalFieldsToTable(externalFields, table);
        dbManager.addGenerator(table, generatorStart);
    }

    /**
     * When checkIfExists is true, an existing _sys_overlay column stops the method before anything
     * is added; when false, both columns are added unconditionally. The Boolean is unboxed, so
     * passing null throws NullPointerException.
     */
    public void addOverlay(String table, Boolean checkIfExists) throws DestinyGlobalException {
        if (checkIfExists) {
            DestinyDBUtils dbUtils = new DestinyDBUtils();
            DestinyArray fieldsFromOption = dbUtils.getFieldsFromOption(table, executor);
            if (fieldsFromOption.hasValue("_sys_overlay")) {
                return;
            }
        }
        if (executor.getExecutorUtils().isDataBlob()) {
            dbManager.addBlobColumn(table, "_sys_overlay", false);
        } else {
            dbManager.addTextColumn(table, "_sys_overlay", false, "");
        }
        // getChecksumFieldname turns "_sys_overlay" into "_sys_overlay_checksum", pairing the
        // overlay value with its checksum column.
        dbManager.addTextColumn(table, DestinyDBUtils.getChecksumFieldname("_sys_overlay"), false, "");
    }

    public void addExternalFieldsToTable(List<SysOptionExtField> externalFields, String table) throws DestinyGlobalException {
        if (externalFields != null) {
            // The column list is read once before the loop, and each field is added only when its
            // name is not in that list. Fields marked as indexed also get an index.
            DestinyArray tableCols = dbManager.getTableCols(table);
            for (int i = 0; i < externalFields.size(); i++) {
                SysOptionExtField field = externalFields.get(i);

                if (!tableCols.hasValue(field.name().asString())) {

                    dbManager.addColumn(table, field.name().asString(), field.type().asString(), false, "");
                    if (field.isIndexed()) {
                        dbManager.addIndex(table, field.name().asString());
                    }
                }
            }
        }
    }

    private void addRelationsTable(String optionName) throws DestinyGlobalException {
        String table = relationsTableName;
        if (!dbManager.tableExists(table))
        {
            dbManager.addTable(table);
            dbManager.addIntColumn(table, "id_sys_field", true, "");
            dbManager.addIntColumn(table, "id_option", true, "");
            dbManager.addIntColumn(table, "id_foreign", true, "");
            dbManager.addIntColumn(table, "id_local", true, "");
            // parent_relation defaults to 1 for new relation rows.
            dbManager.addIntColumn(table, "parent_relation", true, "1");

            dbManager.addIndex(table, "id_option");
            dbManager.addIndex(table, "id_foreign");
            dbManager.addIndex(table, "id_local");
            dbManager.addIndex(table, "id_sys_field");
        }
    }
    
    /**
     * For example, "orders" gives the main table "orders", the order table "orders_order" and the
     * relations table "orders_rel".
     */
    private void setTableNames(String optionName) {
        this.mainTableName = optionName;
        this.orderTableName = optionName + "_order";
        this.relationsTableName = optionName + "_rel";
    }

    /**
     * The second setTableName call runs clear(), which drops the first update and where. The
     * second statement therefore updates only id_option 8 rows and does not add a second condition
     * on id_option 3.
     */
    public void resetNewDBRevisions() throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(this.executor);
        statement.setTableName("sys_option_block")
                .addUpdate("rev", new DestinyPrimitive(0))
                .addWhere("id_option", 3L);
        statement.executeUpdate();
        
        statement.setTableName("sys_option_block")
                .addUpdate("rev", new DestinyPrimitive(0))
                .addWhere("id_option", 8L);
        statement.executeUpdate();
    }
    
    /**
     * No where condition is added, so the update targets sys_option_block as a whole and sets rev
     * to -1.
     */
    public void resetAllRevisions() throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(this.executor);
        statement.setTableName("sys_option_block")
                .addUpdate("rev", new DestinyPrimitive(-1));
        statement.executeUpdate();
    }

    /**
     * Returns false when checkIfExists finds the column already present, or when the external type
     * or name is empty. Otherwise it returns true, including when an exception from addColumn or
     * addIndex is caught and printed. The existence check sits outside the try, so its
     * DestinyGlobalException propagates to the caller.
     */
    public Boolean addExternalField(String table, SysField field, boolean checkIfExists) throws DestinyGlobalException {
        if (checkIfExists) {
            DestinyDBUtils dbUtils = new DestinyDBUtils();
            DestinyArray fieldsFromOption = dbUtils.getFieldsFromOption(table, executor);
            if (fieldsFromOption.hasValue(field.getExternalDefinition().externalName().asString())) {
                return false;
            }
        }
        try {
            String colDefinition = field.getExternalDefinition().externalType().asString();
            String externalName = field.getExternalDefinition().externalName().asString();

            if (!"".equals(colDefinition) && !"".equals(externalName)) {
                dbManager.addColumn(table, externalName, colDefinition, false, "");
                if (field.isIndexed()) {
                    dbManager.addIndex(table, field.getExternalDefinition().externalName().asString());
                }
            } else {
                return false;
            }

        } catch (Exception e) {
            System.out.println(e);
        }
        return true;
    }
}
