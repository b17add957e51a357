/*
 * Extends the generic statement builder with table-oriented helpers that share one executor. The
 * fluent entry points (select, insert, update, delete) each record a state, clear the inherited
 * builder and set the table. The caller then adds fields, conditions or values and runs execute()
 * or an inherited execute method. Other methods assemble raw SQL strings for relation lookups
 * between a master table, a detail table and a '<table>_rel' link table, run them through
 * executeSelectSQL keyed on 'id', and some sort the result by an option's configured columns.
 * Static helpers read sequences through a fresh statement, and multi-step helpers clear the
 * builder between steps because fields, conditions and updates accumulate on this one instance.
 */
package pl.qualanix.lib.utils.db;

import java.util.Map;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainGridColumns;

public class DestinyDBExtStatement extends DestinyDBStatement {

    /**
     * State codes written by the entry methods and read by execute(); the numbers only need to be
     * distinct.
     */
    private static final int STATE_SELECT = 1;
    private static final int STATE_INSERT = 2;
    private static final int STATE_UPDATE = 3;
    private static final int STATE_DELETE = 4;
    private static final int STATE_SELECT_BY_ID = 5;

    /**
     * Long value of the id passed to selectDataById, kept alongside the id condition that method
     * also adds.
     */
    private Long idRow;

    /**
     * Last entry point used. An int field starts at 0, which matches no case in execute(), so a
     * statement set up only through setOption or the raw SQL helpers returns null from execute().
     */
    private int state;

    public DestinyDBExtStatement(DestinyExecutor executor) {
        super(executor);
    }

    // ustawia nazwę opcji - tabeli
    public DestinyDBExtStatement setOption(SysOption option) {
        // The table name comes from the option's name. Unlike the entry methods this does not
        // clear, so earlier fields and conditions stay on the builder.
        setTableName(option.name().asString());
        // dla kazdej tabeli wymagane pola
        addField("data");
        return this;
    }

    public DestinyDBExtStatement selectDataById(String tableName, DestinyPrimitive id) {
        // The id is converted before selectDataFrom clears the builder; the where condition uses
        // the original primitive.
        idRow = id.asLong();
        selectDataFrom(tableName);
        addWhere("id", id);
        // Set last so it replaces the STATE_SELECT written by selectDataFrom.
        state = STATE_SELECT_BY_ID;
        return this;
    }

    // select
    public DestinyDBExtStatement selectDataFrom(String tableName) {
        // Each entry method sets its state and then clears, so fields, conditions and values from
        // an earlier statement on this instance are dropped before the new table is set.
        state = STATE_SELECT;
        clear();
        setTableName(tableName);
        // dla kazdej tabeli wymagane pola
        addField("data");
        return this;
    }

    // select
    public DestinyDBExtStatement selectFrom(String tableName) {
        // Same as selectDataFrom but with no preset column; the caller adds every field it wants.
        state = STATE_SELECT;
        clear();
        setTableName(tableName);
        return this;
    }

    // insert
    public DestinyDBExtStatement insertInto(String tableName) {
        state = STATE_INSERT;
        clear();
        setTableName(tableName);
        return this;
    }

    // delete
    public DestinyDBExtStatement deleteFrom(String tableName) {
        state = STATE_DELETE;
        clear();
        setTableName(tableName);
        return this;
    }

    // update
    public DestinyDBExtStatement updateTable(String tableName) {
        state = STATE_UPDATE;
        clear();
        setTableName(tableName);
        return this;
    }

    public Boolean setSysRowStatusBit(String optionName, long id, int bitNumber, Boolean set) throws DestinyGlobalException {
        clear();
        // The first step reads only the status column of the row with the given id; getRow(0)
        // expects that row to exist.
        setTableName(optionName).addField("_sys_row_status");
        addWhere("id", id);
        Long status = executeSelect().getRow(0).getField("_sys_row_status").asLong();
        // The mask is an int shift, and Java uses only the low five bits of bitNumber. Bits 0 to
        // 30 each map to one long bit, while bit 31 gives a negative int that sign-extends over
        // the upper 32 bits when widened. Example: status 5 (binary 101) with bit 1 set gives 7,
        // and clearing bit 0 from 5 gives 4. A null set throws on unboxing.
        if (set)
            status = status | (1 << bitNumber);
        else
            status = status & ~(1 << bitNumber);
        // Cleared between the read and the write, since the select's field and condition would
        // otherwise be carried into the update.
        clear();
        setTableName(optionName).addUpdate("_sys_row_status", new DestinyPrimitive(status));
        addWhere("id", id);
        executeUpdate();
        // Cleared again so the next caller starts empty. The method returns true whenever no
        // exception is thrown, whatever executeUpdate reports.
        clear();
        return true;
    }

    public Boolean updateOrInsertData(String tableName, DestinyMap data, String whereKey, Object whereValue) throws DestinyGlobalException {
        // Existence is probed with a separate plain statement on the same executor, so the probe's
        // id field and condition never mix with the update or insert built on this instance.
        DestinyDBStatement s = new DestinyDBStatement(getExecutor());
        s.setTableName(tableName);
        s.addField("id");
        s.addWhere(whereKey, whereValue);
        // Any matching row switches to update, and the whole data column of every row matching
        // whereKey is replaced.
        if (s.executeSelect().getRowCount() > 0) {
            clear();
            setTableName(tableName);
            addUpdate("data", data);
            addWhere(whereKey, whereValue);
            return executeUpdate();
        } else {
            clear();
            setTableName(tableName);
            addInsert("data", data);
            // The lookup column is written next to data only when it is not id, so a later call
            // with the same key and value finds this row and updates it. Success means
            // executeInsert returned anything other than -1.
            if (!whereKey.equals("id"))
                addInsert(whereKey, new DestinyPrimitive(whereValue));
            return executeInsert() != -1L;
        }
    }

    @Deprecated
    public DestinyDBStatementResult selectRelatedDetailData(DestinyManager manager, String optionName, String foreignOptionName,
                                                            String foreignOptionFieldName, DestinyPrimitive localIdValue, String orderByFieldName) throws DestinyGlobalException {
        // typ relacji ...   id_foreign, id_local, parent_relation, id_sys_field, id_option
        // nazwy tabel są w typie relacji
        // this jest tabela gdzie jest pole z id z innej tabeli, local id to id w this.optionName, foreign to w tej drugiej
        // jeżeli parent_relation to optionName jest masterem, jeżeli nie to zeby pobrać masterów to trzeba podmienić pola w joinie i w warunku

        clear();

        // dodaj do zapytania w warunku to ze option i opcja foreign ma mieć pole (własny id) z przekazanego optionFieldName

        DestinyPrimitive foreignFieldId = (manager.fieldsListByOptionName().get(foreignOptionName).get(foreignOptionFieldName)).id();

        // The field id of foreignOptionFieldName in the foreign option and the id of the local
        // option both go into the link-table filter below.
        DestinyPrimitive optionId = (manager.optionsListByName().get(optionName)).id();

        // Fails before any SQL is built when the foreign option does not support relations,
        // because the query joins that option's '_rel' table.
        if (!manager.optionsListByName().get(foreignOptionName).isRelationSupported()) {
            // do tej tabeli zawierającej relacje nie można się odwoływać, bo nie ma tej tabeli
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Użycie relacji do tabeli, która nie obsługuje relacji: " + foreignOptionName + ", " + optionName + ", " + foreignOptionFieldName));
        }
        // The link table is named after the foreign table plus '_rel'; for example, 'orders' gives
        // 'orders_rel'.
        String foreignRelOptionName = foreignOptionName + "_rel";
        StringBuilder sql = new StringBuilder();

        sql.append("SELECT ");
        sql.append(foreignOptionName).append(".id, ");
        sql.append(foreignOptionName).append(".id_ext, ");
        sql.append(foreignOptionName).append(".checksum, ");
        sql.append(foreignOptionName).append(".data FROM ");
        sql.append(foreignOptionName);
        // Foreign rows are joined to their relation rows through id_local. The filters keep active
        // rows (status 1) whose relation points at localIdValue through the given field and
        // option, with parent_relation 1.
        sql.append(" JOIN ").append(foreignRelOptionName).append(" on ");
        sql.append(foreignOptionName).append(".id = ").append(foreignRelOptionName).append(".id_local");
        sql.append(" WHERE ").append(foreignOptionName).append(".status = 1");
        sql.append(" and ").append(foreignRelOptionName).append(".id_sys_field = ").append(foreignFieldId.asString());
        sql.append(" and ").append(foreignRelOptionName).append(".id_option = ").append(optionId);
        sql.append(" and ").append(foreignRelOptionName).append(".id_foreign = ").append(String.valueOf(localIdValue.asLong()));
        sql.append(" and ").append(foreignRelOptionName).append(".parent_relation = 1");

        // An empty order name adds no ORDER BY; a null one throws here.
        if (!orderByFieldName.isEmpty()) {
            sql.append(" order by ").append(foreignOptionName).append(".").append(orderByFieldName);
        }

        // Cleared right before running, so the builder is empty when the raw SQL runs and when the
        // sort columns are set.
        clear(); // czyszczenie zawartości statementa przed wykonaniem zapytania

        DestinyDBStatementResult result = new DestinyDBStatementResult(executeSelectSQL(sql.toString(), "id"));

        // Sorting uses the columns configured for optionName, not for the foreign table whose rows
        // are returned, and is applied after any ORDER BY from the database.
        TableDomainGridColumns fieldsToSort = manager.optionsListByName().get(optionName).fieldsToSort();
        setSortByOptionColumns(fieldsToSort);
        sort(result);

        return result;
    }

    public DestinyDBStatementResult selectRelatedDetailDataExternal(DestinyManager manager, String masterOptionName, String detailOptionName,
                                                                    String detailOptionFieldName, DestinyPrimitive idMasterValue, String orderByFieldName) throws DestinyGlobalException {
        // idMasterValue - wartosc tylko dla id,
        clear();
        StringBuilder sql = new StringBuilder();

        sql.append("SELECT ");
        sql.append(detailOptionName).append(".id, ");
        sql.append(detailOptionName).append(".id_ext, ");
        sql.append(detailOptionName).append(".checksum, ");
        sql.append(detailOptionName).append(".data ");
        sql.append(" FROM ").append(detailOptionName);
        sql.append(" JOIN ").append(masterOptionName).append(" on ");
        // Detail rows reference their master through the value in detailOptionFieldName, and both
        // sides must be active. The master id is rendered by asSQLString(SQLDataType.LONG).
        // Example: detail 'line', field 'id_invoice' and master 'invoice' give 'JOIN invoice on
        // line.id_invoice = invoice.id'.
        sql.append(detailOptionName).append("." + detailOptionFieldName + " = ").append(masterOptionName).append(".id");
        sql.append(" WHERE ").append(detailOptionName).append(".status = 1 and ");
        sql.append(masterOptionName).append(".status = 1");
        sql.append(" and ").append(masterOptionName).append(".id = ").append(idMasterValue.asSQLString(SQLDataType.LONG));

        if (!orderByFieldName.isEmpty()) {
            sql.append(" order by ").append(detailOptionName).append(".").append(orderByFieldName);
        }

        clear(); // czyszczenie zawartości statementa przed wykonaniem zapytania

        DestinyDBStatementResult result = new DestinyDBStatementResult(executeSelectSQL(sql.toString(), "id"));

        // Sorted by the master option's columns, although the rows returned are detail rows.
        TableDomainGridColumns fieldsToSort = (manager.optionsListByName().get(masterOptionName)).fieldsToSort();
        setSortByOptionColumns(fieldsToSort);
        sort(result);

        return result;
    }

    @Deprecated
    public DestinyDBStatementResult selectRelatedMasterData(DestinyManager manager, String optionName, String masterOptionName, String optionFieldName,
                                                            StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        // select z opcji relacyjnej
        clear();

        DestinyPrimitive foreignFieldId = (manager.fieldsListByOptionName().get(optionName).get(optionFieldName)).id();

        DestinyPrimitive optionId = (manager.optionsListByName().get(optionName)).id();

        // Checked on the master option because the query joins the master's '_rel' table.
        if (!manager.optionsListByName().get(masterOptionName).isRelationSupported()) {
            // do tej tabeli zawierającej relacje nie można się odwoływać, bo nie ma tej tabeli
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Użycie relacji do tabeli, która nie obsługuje relacji: " + masterOptionName + ", " + optionName + ", " + optionFieldName));
        }
        String masterRelOptionName = masterOptionName + "_rel";
        StringBuilder sql = new StringBuilder();

        sql.append("SELECT ");
        sql.append(masterOptionName).append(".id, ");
        sql.append(masterOptionName).append(".id_ext, ");
        sql.append(masterOptionName).append(".checksum, ");
        sql.append(masterOptionName).append(".data FROM ");
        sql.append(masterOptionName);

        // The link table is LEFT JOINed, but the WHERE filters below test its columns, so masters
        // without a matching relation row are not returned. The inner join to optionName then
        // keeps only relations whose id_foreign names an existing row there.
        sql.append(" LEFT JOIN ").append(masterRelOptionName).append(" on ");
        sql.append(masterOptionName).append(".id = ").append(masterRelOptionName).append(".id_local");

        sql.append(" JOIN ").append(optionName).append(" on ");
        sql.append(masterRelOptionName).append(".id_foreign = ").append(optionName).append(".id");

        sql.append(" WHERE ").append(masterOptionName).append(".status = 1");

        sql.append(" and ").append(masterRelOptionName).append(".id_sys_field = ").append(foreignFieldId.asString());
        sql.append(" and ").append(masterRelOptionName).append(".id_option = ").append(optionId);
        // Filters on parent_relation 0, whereas the detail lookups filter on 1.
        sql.append(" and ").append(masterRelOptionName).append(".parent_relation = 0");

        // Extra conditions are appended verbatim after 'and'; a null or empty builder adds
        // nothing.
        if (whereBuilder != null && !whereBuilder.isEmpty()) {
            sql.append(" and ").append(whereBuilder.getSqlWhere());
        }

        clear(); // czyszczenie zawartości statementa przed wykonaniem zapytania

        DestinyDBStatementResult result = new DestinyDBStatementResult(executeSelectSQL(sql.toString(), "id"));

        // Sorted by optionName's columns, though the rows come from masterOptionName.
        TableDomainGridColumns f = (manager.optionsListByName().get(optionName)).fieldsToSort();
        setSortByOptionColumns(f);
        sort(result);

        return result;
    }

    public DestinyDBStatementResult selectRelatedMasterDataExternal(DestinyManager manager, String detailOptionName, String masterOptionName, String detailOptionFieldName, StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        // select z opcji relacyjnej
        clear();

        (manager.fieldsListByOptionName().get(detailOptionName).get(detailOptionFieldName)).id();

        (manager.optionsListByName().get(detailOptionName)).id();

        String masterRelOptionName = masterOptionName + "_rel";
        StringBuilder sql = new StringBuilder();

        sql.append("SELECT ");
        sql.append(masterOptionName).append(".id, ");
        sql.append(masterOptionName).append(".id_ext, ");
        sql.append(masterOptionName).append(".checksum, ");
        sql.append(masterOptionName).append(".data FROM ");
        sql.append(masterOptionName);

        // No link table is used here: masters are matched directly through the detail's
        // foreign-key column, so a master referenced by several active details appears once per
        // detail row.
        sql.append(" JOIN ").append(detailOptionName).append(" on ");
        sql.append(detailOptionName).append("." + detailOptionFieldName + " = ").append(masterOptionName).append(".id");

        sql.append(" WHERE ").append(masterOptionName).append(".status = 1");
        sql.append(" and ").append(detailOptionName).append(".status =  1");

        if (whereBuilder != null && !whereBuilder.isEmpty()) {
            sql.append(" and ").append(whereBuilder.getSqlWhere());
        }

        clear(); // czyszczenie zawartości statementa przed wykonaniem zapytania

        DestinyDBStatementResult result = new DestinyDBStatementResult(executeSelectSQL(sql.toString(), "id"));

        // Sort columns are taken from the detail option.
        TableDomainGridColumns f = (manager.optionsListByName().get(detailOptionName)).fieldsToSort();
        setSortByOptionColumns(f);
        sort(result);

        return result;
    }

    @Deprecated
    public DestinyDBStatementResult selectFromRelation(Map<DestinyPrimitive, DestinyPrimitive> fieldIdsAndValues, String optionName, StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        // pobiera ze wszystkich tabel (kilkna ?) pola które są wskazane w fieldIdsAndValues jako klucz - id pola, wartosc - wartosc id (long -> DestinyPrimitive)
        String relOptionName = optionName + "_rel";
        StringBuilder sql = new StringBuilder();
        // selekt
        sql.append(String.format("SELECT %s.id, %s.id_ext, %s.checksum, %s.data", optionName, optionName, optionName, optionName)); // dalej powinna byc lista pól!!!!!
        // dodaj pola z listy pol!!! w fields
        if (fields.size() > 0) {
            // Extra columns come from the inherited fields list and are written with toString, so
            // they must be added before the call; clear() runs only after the SQL is built.
            for (Object f : fields) {
                sql.append(", ");
                sql.append(f.toString());
            }
        }

        sql.append(" FROM ").append(optionName);
        int counter = 0;
        // The first pass only counts entries, emitting one aliased join of the same link table per
        // entry, named with suffixes 0, 1 and so on; the values themselves are not used here.
        for (DestinyPrimitive fieldId : fieldIdsAndValues.values()) {
            String relOptionNameAlias = relOptionName + counter;
            sql.append(String.format(" JOIN %s %s ON %s.id_local = %s.id", relOptionName, relOptionNameAlias, relOptionNameAlias, optionName));
            counter++;
        }

        if (fieldIdsAndValues.size() > 0) {
            sql.append(" WHERE (");

            counter = 0;
            // The second pass walks the keys in the map's iteration order and pairs each with the
            // alias of the same index. Example: option 'doc' with {10→5, 11→7} yields
            // '(doc_rel0.id_foreign = 5 and doc_rel0.id_sys_field = 10) and (doc_rel1.id_foreign =
            // 7 and doc_rel1.id_sys_field = 11)', keeping documents that hold both relations.
            for (DestinyPrimitive fieldId : fieldIdsAndValues.keySet()) {
                DestinyPrimitive value = fieldIdsAndValues.get(fieldId);

                if (counter > 0) {
                    sql.append(" and ");
                }

                String relOptionNameAlias = relOptionName + counter;

                sql.append(String.format("(%s.id_foreign = %s and %s.id_sys_field = %s)",
                        relOptionNameAlias, value.asLong(), relOptionNameAlias, fieldId.asLong()));
                counter++;
            }
            sql.append(")");
        }

        // With an empty map there is no WHERE yet, so the builder's condition opens one; otherwise
        // it follows the closing parenthesis after 'and'.
        if (whereBuilder != null && !whereBuilder.isEmpty()) {
            if (fieldIdsAndValues.size() > 0) {
                sql.append(" and ");
            } else {
                sql.append(" WHERE ");
            }
            sql.append(whereBuilder.getSqlWhere());
        }

        clear(); // czyszczenie zawartości statementa przed wykonaniem zapytania

        // No option-based sort is applied, so rows come in database order.
        return new DestinyDBStatementResult(executeSelectSQL(sql.toString(), "id"));
    }

    public DestinyDBStatementResult selectRelatedDetailDataExternal(DestinyManager manager, String masterOptionName, String detailOptionName,
                                                                    String detailOptionFieldName, StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        // Unlike the other lookups this does not clear first, so fields added before the call
        // become extra select columns. Each must be a DestinyPrimitive, because it is cast before
        // its text is appended.
        StringBuilder sql = new StringBuilder();

        sql.append("SELECT ");
        sql.append(detailOptionName).append(".id, ");
        sql.append(detailOptionName).append(".id_ext, ");
        sql.append(detailOptionName).append(".checksum, ");
        sql.append(detailOptionName).append(".data ");
        // dalej powinna byc lista pól!!!!!
        if (fields.size() > 0) {
            for (Object f : fields) {
                sql.append(", ");
                sql.append(((DestinyPrimitive) f).toString());
            }
        }
        sql.append(" FROM ").append(detailOptionName);
        sql.append(" JOIN ").append(masterOptionName).append(" on ");
        sql.append(detailOptionName).append("." + detailOptionFieldName + " = ").append(masterOptionName).append(".id");
        sql.append(" WHERE ").append(detailOptionName).append(".status = 1 and ");
        sql.append(masterOptionName).append(".status = 1");

        if (whereBuilder != null && !whereBuilder.isEmpty()) {
            sql.append(" and ").append(whereBuilder.getSqlWhere());
        }

        clear(); // czyszczenie zawartości statementa przed wykonaniem zapytania

        // Returned without an option-based sort.
        return new DestinyDBStatementResult(executeSelectSQL(sql.toString(), "id"));
    }

    @Deprecated
    public DestinyDBStatementResult selectRelatedDetailData(DestinyManager manager, String optionName, String foreignOptionName, String foreignOptionFieldName, StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        // typ relacji ...   id_foreign, id_local, parent_relation, id_sys_field, id_option
        // nazwy tabel są w typie relacji
        // this jest tabela gdzie jest pole z id z innej tabeli, local id to id w this.optionName, foreign to w tej drugiej
        // jeżeli parent_relation to optionName jest masterem, jeżeli nie to zeby pobrać masterów to trzeba podmienić pola w joinie i w warunku

        // dodaj do zapytania w warunku to ze option i opcja foreign ma mieć pole (własny id) z przekazanego optionFieldName

        DestinyPrimitive foreignFieldId = (manager.fieldsListByOptionName().get(foreignOptionName).get(foreignOptionFieldName)).id();

        DestinyPrimitive optionId = (manager.optionsListByName().get(optionName)).id();

        if (!manager.optionsListByName().get(foreignOptionName).isRelationSupported()) {
            // do tej tabeli zawierającej relacje nie można się odwoływać, bo nie ma tej tabeli
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Użycie relacji do tabeli, która nie obsługuje relacji: " + foreignOptionName + ", " + optionName + ", " + foreignOptionFieldName));
        }
        String foreignRelOptionName = foreignOptionName + "_rel";
        StringBuilder sql = new StringBuilder();

        sql.append("SELECT ");
        sql.append(foreignOptionName).append(".id, ");
        sql.append(foreignOptionName).append(".id_ext, ");
        sql.append(foreignOptionName).append(".checksum, ");
        sql.append(foreignOptionName).append(".data ");
        // dalej powinna byc lista pól!!!!!
        if (fields.size() > 0) {
            for (Object f : fields) {
                sql.append(", ");
                sql.append(((DestinyPrimitive) f).toString());
            }
        }
        sql.append(" FROM ").append(foreignOptionName);
        sql.append(" JOIN ").append(foreignRelOptionName).append(" on ");
        sql.append(foreignOptionName).append(".id = ").append(foreignRelOptionName).append(".id_local");
        // Besides linking foreign rows through id_local, the relation's id_foreign must match an
        // existing row in optionName. No fixed local id is filtered; narrowing comes only from the
        // where builder.
        sql.append(" JOIN ").append(optionName).append(" on ");
        sql.append(foreignRelOptionName).append(".id_foreign = ").append(optionName).append(".id");
        sql.append(" WHERE ").append(foreignOptionName).append(".status = 1");
        sql.append(" and ").append(foreignRelOptionName).append(".id_sys_field = ").append(foreignFieldId.asString());
        sql.append(" and ").append(foreignRelOptionName).append(".id_option = ").append(optionId);
        sql.append(" and ").append(foreignRelOptionName).append(".parent_relation = 1");

        if (whereBuilder != null && !whereBuilder.isEmpty()) {
            sql.append(" and ").append(whereBuilder.getSqlWhere());
        }

        clear(); // czyszczenie zawartości statementa przed wykonaniem zapytania

        return new DestinyDBStatementResult(executeSelectSQL(sql.toString(), "id"));
    }

    // update
    public DestinyDBExtStatement updateData(String tableName, DestinyObject newValue) {
        // Starts an update that replaces the data column; the caller adds the condition before
        // executing.
        state = STATE_UPDATE;
        clear();
        setTableName(tableName);
        addUpdate("data", newValue);
        return this;
    }

    // aktualizuje wartosc pola w data z wartoscia newValue o kluczu key i wartosc keyValue;
    // pole bedace swoim kluczem jest kolumna, wiec zapisuje je tez w kolumnie
    public Boolean updateFieldInData(String optionName, String fieldName, DestinyPrimitive newValue, String key, DestinyPrimitive keyValue) throws DestinyGlobalException {
        // Selects the data column of every row whose key column equals keyValue.
        DestinyDBStatementResult result = selectDataFrom(optionName)
                .addWhere(key, keyValue)
                .executeSelect();

        Boolean success = false;
        for (int i = 0; i < result.getRowCount(); i++) {

            // Each row's values become a map, the field is overwritten in it, and that map is
            // written back as the new data value.
            DestinyMap resultData = result.getValuesAsMap(i);
            resultData.setParam(fieldName, newValue);

            // updateData clears the builder, so the id condition is added again for every row.
            // When the changed field is the key itself, the matching column update is also added
            // again.
            updateData(optionName, resultData);
            if (fieldName.equals(key)) {
                addUpdate(key, newValue);
            }
            // Only the last row's update result is kept; with no matching rows the method returns
            // false.
            success = addWhere("id", resultData.getPrimitive("id"))
                    .executeUpdate();
        }
        return success;
    }

    protected DestinyPrimitive selectExtreme(String tableName, String col, StatementWhereBuilder whereBuilder, DestinyExecutorConst.ORDER_TYPE orderType) throws DestinyGlobalException {
        StringBuilder sb = new StringBuilder();
        // coalesce turns a null value into 0 in the output, and limit 1 keeps only the first row
        // after ordering. Example: values 4 and 9 give 9 with DESC and 4 with ASC.
        sb.append("select coalesce( ").append(col).append(",").append(0L).append(")").
                append(" as ").append(col);
        sb.append(" FROM ").append(tableName);
        // whereBuilder must be non-null, because isEmpty is called on it directly.
        if (!whereBuilder.isEmpty()) {
            sb.append(" WHERE ");
            sb.append(whereBuilder.getSqlWhere());
        }
        sb.append(" ORDER BY ").append(col);
        if (orderType == DestinyExecutorConst.ORDER_TYPE.DESC) {
            sb.append(" desc ");
        } else {
            sb.append(" asc ");
        }
        sb.append(" limit 1 ");


        DestinyDBStatementResult result = new DestinyDBStatementResult(executeSelectSQL(sb.toString(), col));
        // No matching rows yield 0, the same as a null column value.
        if (result.getRowCount() > 0) {
            return result.getRow(0).getField(col);
        }
        return new DestinyPrimitive(Long.valueOf(0L));
    }

    public DestinyPrimitive selectMax(String tableName, String col, StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        return selectExtreme(tableName, col, whereBuilder, DestinyExecutorConst.ORDER_TYPE.DESC);
    }

    public DestinyPrimitive selectMin(String tableName, String col, StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        return selectExtreme(tableName, col, whereBuilder, DestinyExecutorConst.ORDER_TYPE.ASC);
    }

    public DestinyPrimitive selectCount(String tableName, StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        StringBuilder sb = new StringBuilder();
        // count(*) returns exactly one row even when nothing matches, so row 0 is always present
        // and holds 0 in that case.
        sb.append("select count(*) as count");
        sb.append(" FROM ").append(tableName);
        if (!whereBuilder.isEmpty()) {
            sb.append(" WHERE ");
            sb.append(whereBuilder.getSqlWhere());
        }
        DestinyDBStatementResult result = new DestinyDBStatementResult(executeSelectSQL(sb.toString(), "count"));
        return result.getRow(0).getField("count");
    }

    @Override
    public DestinyDBStatementResult executeSelect() throws DestinyGlobalException {
        if (state == STATE_SELECT_BY_ID) {
        }

        return super.executeSelect();
    }

    /**
     * Reads last_value from the sequence through a fresh statement, leaving any caller's builder
     * untouched. A plain SELECT does not advance the sequence.
     */
    public static DestinyPrimitive selectCurrentSequence(DestinyExecutor executor, String sequenceName) throws DestinyGlobalException {
        DestinyDBExtStatement s = new DestinyDBExtStatement(executor);
        DestinyArray nextval = s.executeSelectSQLArray("SELECT last_value FROM " + sequenceName);
        return (nextval.getMap(0)).getPrimitive("last_value");
    }

    public static DestinyPrimitive selectNextSequence(DestinyExecutor executor, String sequenceName) throws DestinyGlobalException {
        DestinyDBExtStatement s = new DestinyDBExtStatement(executor);
        // nextval advances the sequence on every call, so each call returns a new value.
        DestinyArray nextval = s.executeSelectSQLArray("SELECT nextval ('" + sequenceName + "')");
        return (nextval.getMap(0)).getPrimitive("nextval");
    }

    // pobiera dla opcji (tabeli) next id generatora sekwencji
    public static DestinyPrimitive selectGen(DestinyExecutor executor, String optionName) throws DestinyGlobalException {
        DestinyDBExtStatement s = new DestinyDBExtStatement(executor);
        // The sequence name is the option name plus '_seq'; for example, 'orders' gives
        // 'orders_seq'.
        DestinyArray nextval = s.executeSelectSQLArray("SELECT nextval ('" + optionName + "_seq')");
        return (nextval.getMap(0)).getPrimitive("nextval");
    }


    // wykonaj
    public DestinyMap execute() throws DestinyGlobalException {
        // Both select states return the result map. Update runs executeUpdate and returns null,
        // and insert, delete and the initial state 0 return null without executing.
        switch (state) {
            case STATE_DELETE:
                break;
            case STATE_INSERT:
                break;
            case STATE_SELECT_BY_ID:
            case STATE_SELECT:
                return executeSelect().getResults();
            case STATE_UPDATE:
                executeUpdate();
                break;
        }
        return null;
    }

}
