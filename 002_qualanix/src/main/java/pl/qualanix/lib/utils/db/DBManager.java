/*
 * Issues schema changes (tables, columns, indexes and id generators) through a DestinyExecutor,
 * using SQL text built with String.format. The constructor picks a DataSourceModel from the driver
 * class name, and that model supplies the dialect pieces. The typed add*Column methods fill in a
 * default and delegate to addColumn. Each executeUpdateSQL failure is logged at debug level.
 * renameIndex, renameTable and the two-argument addIndex rethrow the failure, while addTable,
 * dropTable, addColumn and the three-argument addIndex swallow it.
 */
package pl.qualanix.lib.utils.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.DataSourceModel;
import pl.qualanix.lib.externalsource.DataSourceModelFactory;
import pl.qualanix.lib.externalsource.H2DataSourceModel;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class DBManager {

    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();
    private DestinyExecutor executor;
    private DataSourceModel dataSourceModel;

    /**
     * The dialect model is resolved once here. addTable, addColumn, addGenerator, hasIndex and the
     * text and blob column helpers all read it.
     */
    public DBManager(DestinyExecutor executor) {
        this.executor = executor;
        DataSourceModelFactory factory = new DataSourceModelFactory();
        dataSourceModel = factory.getProviderByClassname(executor.getDriverClassName());
    }

    public void addBlock(String name) {

    }

    /**
     * Check that Table exist in DB
     */
    public Boolean tableExists(String tableName) throws DestinyGlobalException {
        return executor.getExecutorUtils().isTablePresent(tableName);
    }

    /**
     * Return avaible Columns
     */
    public DestinyArray getTableCols(String tableName) throws DestinyGlobalException {
        return executor.getExecutorUtils().getAvaibleFields(tableName);
    }

    public void renameTableIndexes(String oldName, String newName) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        // Reads PostgreSQL's pg_indexes catalog for the table, doubling single quotes so the name
        // stays inside the string literal.
        DestinyArray indexes = statement.executeSelectSQLRaw(String.format("select * from pg_indexes where tablename = '%s'", oldName.replace("'", "''"))).getRows();

        for (Object indexRow : indexes) {
            DestinyPrimitive indexname = ((DestinyMap) indexRow).getPrimitive("indexname");
            // replaceAll treats oldName as a regular expression and replaces every match. Example:
            // renaming orders to orders_old turns i_orders_status into i_orders_old_status.
            this.renameIndex(indexname.asString(), indexname.asString().replaceAll(oldName, newName));
        }
    }

    public void renameIndex(String oldIndexName, String newIndexName) throws DestinyGlobalException {

        String SQL = String.format("ALTER INDEX \"%s\" rename to \"%s\"", oldIndexName, newIndexName);

        try {
            executor.executeUpdateSQL(SQL);
        } catch (DestinyGlobalException e) {
            logger.debug("Błąd podczas zmiany nazwy tabeli", e);
            throw e;
        }
    }

    public void renameTable(String oldName, String newName) throws DestinyGlobalException {
        String SQL = String.format("alter table %s rename to %s", oldName, newName);

        try {
            // A missing source table makes this call do nothing rather than fail.
            if (this.tableExists(oldName)) {
                executor.executeUpdateSQL(SQL);
            }
        } catch (DestinyGlobalException e) {
            logger.debug("Błąd podczas zmiany nazwy tabeli", e);
            throw e;
        }
    }

    public void addTable(String name) {
        String primaryKeyCol = dataSourceModel.getPrimaryKeyCreationString();
        // Produces create table <name> (id <model key text>) <model suffix>, so the new table
        // starts with only the id column.
        String SQL = String.format("create table %s (id " + primaryKeyCol + ") %s", name, dataSourceModel.getNewTableCreationSuffix());
        try {
            executor.executeUpdateSQL(SQL);
        } catch (DestinyGlobalException e) {
            logger.debug("Błąd podczas tworzenia nowej tabeli", e);
        }
    }

    public void dropTable(String name) throws DestinyGlobalException {
        String SQL = String.format("drop table %s", name);
        // Existence is checked before executing, so dropping an absent table does nothing.
        if (!this.tableExists(name)) return;
        try {
            executor.executeUpdateSQL(SQL);
        } catch (DestinyGlobalException e) {
            logger.debug("Błąd podczas usuwania tabeli", e);
        }
    }

    public void addGenerator(String table, Long start) throws DestinyGlobalException {
        // The cast requires the executor to be a DestinyDBExecutor; any other implementation fails
        // with ClassCastException.
        dataSourceModel.addIdGenerator((DestinyDBExecutor) executor, table, start);
    }

    public void addColumn(String table, String name, String definition, Boolean notNull, String defaultValue) {
        String defaultSql = "";
        String SQL = "";

        definition = dataSourceModel.getColumnDefinition(definition);
        if (notNull){
            // origDef keeps the mapped type without NOT NULL, and this is the value
            // canAddDefaultValueInCol is asked about.
            String origDef = definition;
            definition += " NOT NULL ";
            // A DEFAULT is emitted only for NOT NULL columns and never for an empty or "" literal
            // value. A null defaultValue is dereferenced only when notNull is true.
            if (!defaultValue.equals("") && !defaultValue.equals("\"\"") && dataSourceModel.canAddDefaultValueInCol(origDef)) {
                defaultSql = " DEFAULT " + defaultValue;
            }
        }

        // Example: addIntColumn("t", "qty", true, "") passes default 0, which gives alter table t
        // ADD COLUMN qty <mapped BIGINT> NOT NULL DEFAULT 0; when the model allows a default for
        // that type.
        SQL = String.format("alter table %s ADD COLUMN %s %s %s;", table, name, definition, defaultSql);

        try {
            executor.executeUpdateSQL(SQL);
        } catch (DestinyGlobalException e) {
            e.printStackTrace();
            System.out.println(SQL);
            logger.debug("Błąd podczas tworzenia nowej kolumny", e);
        }
    }

    public void addVarCharColumn(String table, String name, int chars, Boolean notNull, String defaultValue) {
        if (defaultValue.equals("")) {
            // The "" substitute is exactly the value addColumn refuses as a DEFAULT, so an empty
            // argument yields a column with no default clause; the text helper below behaves the
            // same way.
            defaultValue = "\"\"";
        }

        this.addColumn(table, name, String.format("VARCHAR(%s)", chars), notNull, defaultValue);
    }

    public void addIntColumn(String table, String name, Boolean notNull, String defaultValue) {
        if (defaultValue.equals("")) {
            defaultValue = "0";
        }

        this.addColumn(table, name, "BIGINT", notNull, defaultValue);
    }

    public void addDateColumn(String table, String name, Boolean notNull, String defaultValue) {
        if (defaultValue.equals("")) {
            // An empty argument becomes a quoted date literal. addColumn passes it through as the
            // DEFAULT when notNull is set and the model allows it.
            defaultValue = "\"1900-01-01\"";
        }

        this.addColumn(table, name, "DATETIME", notNull, defaultValue);
    }

    public void addTextColumn(String table, String name, Boolean notNull, String defaultValue) {
        if (defaultValue.equals("")) {
            defaultValue = "\"\"";
        }

        this.addColumn(table, name, dataSourceModel.getTextCol(), notNull, defaultValue);
    }

    public void addBlobColumn(String table, String name, Boolean notNull) {
        // defaultValue is always "" here, so a blob column never gets a DEFAULT clause.
        String defaultValue = "";
        if (defaultValue.equals("")) {
            defaultValue = "\"\"";
        }

        this.addColumn(table, name, dataSourceModel.getBlobColName(), notNull, defaultValue);
    }


    public void addBooleanColumn(String table, String name, Boolean notNull, String defaultValue) {
        if (defaultValue.equals("")) {
            // An empty argument makes the default true.
            defaultValue = "true";
        }

        this.addColumn(table, name, "BOOL", notNull, defaultValue);
    }

    public void addIndex(String table, String field, Boolean unique) {
        // Index names follow i_<table>_<field>, for example i_orders_status. hasIndex rebuilds the
        // same name, so both must keep this pattern.
        String indexName = "i_" + table + "_" + field;
        String SQL;

        if (unique) {
            SQL = String.format("CREATE UNIQUE INDEX %s ON %s (%s)", indexName, table, field);
        } else {
            SQL = String.format("CREATE INDEX %s ON %s (%s)", indexName, table, field);
        }

        try {
            executor.executeUpdateSQL(SQL);
        } catch (DestinyGlobalException e) {
            logger.debug("Błąd podczas tworzenia indeksu - " + indexName, e);
        }
    }

    public void addIndex(String table, String field) throws DestinyGlobalException {
        String indexName = "i_" + table + "_" + field;

        // Checking hasIndex first lets repeated calls skip an index that already exists.
        if (!this.hasIndex(table, field)) {
            String SQL = String.format("CREATE INDEX %s ON %s (%s)", indexName, table, field);
            try {
                executor.executeUpdateSQL(SQL);
            } catch (DestinyGlobalException e) {
                logger.debug("Błąd podczas tworzenia indeksu - " + indexName, e);
                throw e;
            }
        }
    }

    public boolean hasIndex(String table, String field) throws DestinyGlobalException {
        String indexName = "i_" + table + "_" + field;

        // H2 has no regclass; it lists the index under its unquoted name, in upper case, in
        // INFORMATION_SCHEMA.INDEXES.
        if (dataSourceModel instanceof H2DataSourceModel) {
            // The prepared statement binds the upper-cased name and is closed by
            // try-with-resources. Any returned row means the index exists.
            try (PreparedStatement statement = ((DestinyDBExecutor) executor).getConnection()
                    .prepareStatement("SELECT INDEX_NAME FROM INFORMATION_SCHEMA.INDEXES WHERE INDEX_NAME = ?")) {
                statement.setString(1, indexName.toUpperCase());
                return executor.executePreparedStatementSelect(statement).getRows().size() > 0;
            } catch (SQLException e) {
                throw new DestinyGlobalException(new ErrorDb(e));
            }
        }

        // The regclass cast fails when no relation of that name exists in schema public, so a
        // thrown error is read as absence.
        String SQL = String.format("SELECT '%s.%s'::regclass", "public", indexName);

        // zapytanie na osobnym połączeniu, aby ewentualny błąd nie przerwał bieżącej transakcji
        DestinyExecutor clonedExecutor = null;

        try {
            // The finally block still runs after the catch returns false, and it rolls back and
            // closes the clone. If cloneExecutor itself throws, clonedExecutor stays null and no
            // cleanup is attempted.
            clonedExecutor = executor.cloneExecutor();
            clonedExecutor.executeSelectSQLRaw(SQL);
        } catch (DestinyGlobalException e) {
            return false;
        } finally {
            if (clonedExecutor != null) {
                clonedExecutor.rollbackTransaction();
                clonedExecutor.closeConnection();
            }
        }

        return true;
    }
}
