/*
 * Base class for one row of a named option table, where T is the concrete subclass so the fluent
 * get methods can return it. The row's fields live in the values map. Reads build a
 * DestinyDBExtStatement on the executor, select from getOptionName(), and pass the first result
 * row to wrap. wrap swaps in the row and resets the per-row state. Writes (insert, update, commit,
 * delete) go through prepareOptionData and usually prepareRequest to build a HandlerRequest for
 * the option handler of the context's company. The byte area, processing options, business and
 * special params are not reset by wrap, so they carry over to later requests. Subclasses supply
 * getOptionName() and a public (DestinyMap, DestinyExecutor) constructor, which wrapElement calls
 * reflectively to turn each result row into a new instance.
 */
package pl.qualanix.lib.option;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyMapOption;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.text.StringJoiner;

/**
 * Klasa bazowa dla operacji na opcjach dla nowego API ODP
 */
public abstract class DestinyOption<T> {
    private final T optionClass = (T) this.getClass();
    /**
     * Zawartość opcji (wartości pól wiersza) zapisana w obiekcie DestinyMap
     */
    protected DestinyMap values;
    /**
     * Reset to 1 by every wrap. It is copied onto the request by update, commit and insert, but
     * not by deleteAndGetResponse or updateNoSynch.
     */
    protected int rowStatus;
    /**
     * prepareRequest copies this onto every request it prepares as request.orderSave. wrap does
     * not reset it.
     */
    private boolean orderSave = true;
    /**
     * Every select in this class runs through this executor, except old(), which opens its own,
     * and lockUnlockRow, which uses the context's data provider.
     */
    protected DestinyExecutor executor;
    /**
     * Passed to the option data only when it has at least one entry, so an empty map sends
     * nothing.
     */
    private DestinyMap businessParams = new DestinyMap();
    /**
     * Filled only by setForceDelete. wrap does not clear it, so once set it travels with every
     * later request built from this object.
     */
    private DestinyMap specialParams = new DestinyMap();
    /**
     * Lazily built from the "_row_info" map of the current values by rowInfo(), and dropped by
     * wrap so the next call reads the newly wrapped row.
     */
    private RowInfo rowInfo = null;
    /**
     * Lazy wrapper over values built by getMapOption(). wrap drops it so the wrapper is rebuilt
     * over the newly wrapped row.
     */
    private DestinyMapOption destinyMapOption = null;
    /**
     * Grows with each addProcessingOptions call and is never cleared here, so options added once
     * apply to every later request that goes through prepareRequest.
     */
    private List<PROCESSING_OPTIONS> processingOptions = new ArrayList<PROCESSING_OPTIONS>();
    /**
     * Only update(context, synchronize) forwards this to the handler. Insert, commit and delete
     * ignore it.
     */
    private HandlerRequestConst.SpecialType specialType;
    /**
     * When true, commit returns true without calling a handler, and the flag is copied onto
     * requests. Every wrap resets it to false, so set it after wrapping.
     */
    private boolean noBusinessSave = false;

    /**
     * Cleared by wrap. prepareOptionData sends it as id_ext only when it is non-null and has a
     * value.
     */
    private DestinyPrimitive idExt;
    /**
     * Cleared by wrap. prepareOptionData sends it as id_src only when it is non-null and has a
     * value, the same rule as idExt.
     */
    private DestinyPrimitive idSrc;

    /**
     * Insertion-ordered binary payloads keyed by a long. It is attached to a request only when it
     * is non-empty, and wrap does not clear it.
     */
    private Map<Long, byte[]> byteArea = new LinkedHashMap<Long, byte[]>();

    private Map<String, Object> objectParams = new HashMap<String, Object>();

    public Map<String, Object> getObjectParams() {
        return objectParams;
    }

    public void setObjectParams(Map<String, Object> objectParams) {
        this.objectParams = objectParams;
    }

    public DestinyPrimitive getIdExt() {
        return idExt;
    }

    public void setIdExt(DestinyPrimitive idExt) {
        this.idExt = idExt;
    }

    public DestinyPrimitive getIdSrc() {
        return idSrc;
    }

    public void setIdSrc(DestinyPrimitive idSrc) {
        this.idSrc = idSrc;
    }

    /**
     * Uses the statement's default row visibility, unlike getById, which asks for NOT_DELETED
     * explicitly. A fresh statement is built on each call, so no state leaks between queries.
     */
    public DestinyArray getAllAsArray() throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        String optionName = getOptionName();
        statement.clear();

        return statement.selectDataFrom(optionName).executeSelect().getRows();
    }


    public void setOrderSave(boolean orderSave) {
        this.orderSave = orderSave;
    }

    /**
     * Always stores under key 0, so a second call replaces the first payload instead of adding
     * another entry.
     */
    public void setByteData(byte[] bytes) {
        byteArea.put((long) 0, bytes);
    }

    /**
     * The wrapper is built over whatever map values holds at the first call. Because wrap nulls
     * the cache, the next call after a reload wraps the new row.
     */
    private DestinyMapOption getMapOption() {
        if (destinyMapOption == null) {
            destinyMapOption = new DestinyMapOption(values);
        }
        return destinyMapOption;
    }

    /**
     * Ustaw i pobierz wartość (cenę) końcową w obiekcie opcji (przydatne w przypadku logiki księgowania).
     * <p/>
     * <b>Uwaga : </b>polecenia pomocnicze do zarządania zawartością obiektów typu <i>MAP-Option</i> opatrzone są
     * prefiksem <i>before</i> i <i>final</i><br>
     * Wartości forum to wartości przechowywane w mapie <i>values</i> (wartości bieżące dla pozycji)<br>
     * Wartości <i>before</i> to wartości przechowywane w mapie _before (wartości przed modyfikacją)<br>
     * Wartości <i>final</i> to wartości przechowywane w mapie _final (wartości końcowe bazy danych dla rożnego rodzaju funkcji "doksięgowań")
     */
    public void setFinalValue(String field, DestinyDecimal value) {
        // The final value is kept by the DestinyMapOption wrapper, which is built over the same
        // values map.
        getMapOption().setFinalValue(field, value);
    }

    /**
     * Zwraca wartość końcową (np. cenę końcową) z obiektu <i>MAP-Option</i> (więcej szczegółów w opisie metody <i>setFinalValue</i>)
     */
    public DestinyDecimal getFinalValue(String fieldname) {
        return getMapOption().getFinalValue(fieldname);
    }

    /**
     * Zwraca wartość (wyrażoną jako liczba dziesiętna) z obiektu <i>MAP-Option</i> z mapy _before (szczegóły w opisie metody <i>setFinalValue</i>
     */
    public DestinyDecimal getBeforeValue(String fieldname) {
        return getMapOption().getBeforeValue(fieldname);
    }

    /**
     * Zwraca wartość (wyrażoną jako obiekt <i>DestinyPrimitive</i> z mapy _before (szczegóły w opisie metody <i>setFinalValue</i>
     */
    public DestinyPrimitive getBeforePrimitivee(String fieldname) {
        return getMapOption().getBeforePrimitive(fieldname);
    }

    /**
     * Ustawia tablicę atrybutów opcji (ogólnie parametrów użytych przy tworzeniu opcji)
     */
    public void setValues(DestinyMap values) {
        this.values = values;
    }

    /**
     * Wraps the "_row_info" sub-map of values. The cached object is reused until the next wrap,
     * even if setRowInfo later writes a new map under that key.
     */
    public RowInfo rowInfo() {
        if (rowInfo == null) {
            rowInfo = new RowInfo(values.getMapParam("_row_info"));
        }
        return rowInfo;
    }

    /**
     * Kasuje pola, które nie powinny być kopiowane wg ustawienia parametru Nie kopiować
     */
    public void deleteDontCopyFields(DestinyManager manager) {
        // Keyed by field name. Each field flagged dontCopy is removed from values by its
        // fieldName, and a definition with no field map leaves values untouched.
        Map<String, SysField> fields = getOptionDef(manager).fields; // TODO : zastanawiam się czy nie ma mapy SysField?
        if (fields != null) {
            for (SysField sysField : fields.values()) {
                if (sysField.dontCopy().asBoolean()) {
                    this.values.deleteParam(sysField.fieldName().asString());
                }
            }
        }
    }

    /**
     * Ustawia mapę "przed sobą" bez konieczności ponownego wrapowania obiektu
     *
     * @param rowBefore mapa "przed sobą"
     */
    public void setRowBefore(DestinyMap rowBefore, DestinyManager manager) throws DestinyGlobalException {
        // The map option must be created over the current values before they are replaced on the
        // next line. The before-row is cloned, so later changes to the caller's map do not reach
        // it.
        this.getMapOption().setRowBefore(rowBefore.cloneWithEx().asMapObject());
        // values is replaced by whatever the map option builds for this option's definition, so
        // the object no longer holds the map it had before.
        this.values = this.getMapOption().get(getOptionDef(manager));
    }

    public void setRowInfo(RowInfo value) {
        // Stores the map held by the RowInfo under "_row_info".
        this.setRowInfo(value.get());
    }

    public void setRowInfo(DestinyMap value) {
        values.setParam("_row_info", value);
    }

    public boolean isNoBusinessSave() {
        return noBusinessSave;
    }

    public void setNoBusinessSave(boolean noBusinessSave) {
        this.noBusinessSave = noBusinessSave;
    }

    public void setForceDelete() {
        // Written into specialParams, which prepareOptionData sends with each following request,
        // not only with a delete.
        specialParams.setBooleanParam("force_delete", true);
    }


    /**
     * Flags passed to the handler through prepareRequest. DISABLE_NUMERATION is the only value.
     */
    public enum PROCESSING_OPTIONS {
        DISABLE_NUMERATION
    }

    public void setSpecialType(HandlerRequestConst.SpecialType specialType) {
        this.specialType = specialType;
    }

    public void setBusinessParams(DestinyMap businessParams) {
        this.businessParams = businessParams;
    }

    public DestinyMap getBusinessParams() {
        return businessParams;
    }

    /**
     * Zwraca identyfikator tekstowy wiersza wg pól do wyświetlenia z definicji pola lub opcji (powiązane opcje są rozwijane),
     * a jeśli ich nie ma - wartość kolumny Nazwa, Tytuł lub Podpis, a w ostateczności wartości pierwszych (maks. 5) kolumn
     */
    public static String getFkIdentityString(SysField field, SysOption option, DestinyMap data, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {
        // Up to four sources are tried in order: the field's own ";"-separated display fields,
        // then the option's display fields, then name, title or caption, then the first values of
        // the row. For example, a field whose fieldRelationToShow is "code;name", with code "A1"
        // and an empty name, yields "A1". If both values were empty, the joiner stays empty and
        // the option-level rules are tried next.
        StringJoiner stringJoiner = new StringJoiner(" ");
        if (field != null) {
            DestinyPrimitive fieldRelationToShow = field.fieldRelationToShow();
            if (!fieldRelationToShow.asString().equals("")) {
                String[] fieldsToIdent = fieldRelationToShow.asString().split(";");
                for (int i = 0; i < fieldsToIdent.length; i++) {
                    String f = fieldsToIdent[i];
                    String fieldVal = data.getPrimitive(f).asString();
                    if (fieldVal.length() > 0) {
                        stringJoiner.add(fieldVal);
                    }
                }
                // Returns only if at least one listed field had text; otherwise it falls through
                // with the joiner still empty.
                if (stringJoiner.length() > 0) {
                    return stringJoiner.toString();
                }
            }
        }
        if (option != null) {
            DestinyArray fieldsRelationToShow = option.fieldRelationToShow();
            // Once the option lists display fields, its joined result is returned even if every
            // value was empty, so the name, title and caption fallbacks are not reached.
            if (fieldsRelationToShow.size() > 0) {
                for (Object o : fieldsRelationToShow) {
                    String fieldnameToShow = ((DestinyMap) o).getPrimitive("field").asString();

                    SysField relField = option.fields.get(fieldnameToShow);
                    // When the name is not in the field map, relField is null, but containsKey is
                    // checked first and stops the evaluation before relField.domain() is called.
                    if (option.fields.containsKey(fieldnameToShow) && relField.domain().asLong() == SysConstDomain.DOMAIN_FK) { // wyświetlamy powiązaną opcję...
                        SysOption relOptionDef = manager.optionListById().get(relField.idSysOptionRel().asString());
                        // A foreign-key display field is resolved by loading the related row by
                        // the stored id. The method then recurses with the related field and
                        // option definition, so chains of keys are expanded to text.
                        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, executor);
                        abstractOption.setOptionName(relOptionDef.name().asString());
                        abstractOption.get(data.getPrimitive(fieldnameToShow)); // TODO zastanawiam się czy nie pobierać tu więcej relacji???
                        stringJoiner.add(getFkIdentityString(relField, relOptionDef, abstractOption.getValues(), manager, executor));
                    } else {
                        String fieldVal = data.getPrimitive(fieldnameToShow).asString();
                        if (fieldVal.length() > 0) {
                            stringJoiner.add(fieldVal);
                        }
                    }
                }
                return stringJoiner.toString();
            }
        }
        if (data.hasParameter("name")) {
            return stringJoiner.add(data.getPrimitiveAsString("name")).toString();
        } else if (data.hasParameter("title")) {
            return stringJoiner.add(data.getPrimitiveAsString("title")).toString();
        } else if (data.hasParameter("caption")) {
            return stringJoiner.add(data.getPrimitiveAsString("caption")).toString();
        } else {
            // At most the first five values are used. A row with 3 entries gives index 3, and one
            // with 8 gives 5.
            int index = (data.size() >= 5) ? 5 : data.size();
            for (int i = 0; i < index; i++) {
                stringJoiner.add(data.getValuesAsArray().getPrimitive(i).asString());
            }
            return stringJoiner.toString();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares runtime class names, so two different subclasses never compare equal even if
        // their option names and values match.
        if (!this.getClass().getName().equals(obj.getClass().getName())) {
            return false;
        }

        DestinyOption anotherOption = (DestinyOption) obj;
        // Equality rests on the option name and the whole values map, including helper keys such
        // as "_row_info" or "_f_..." entries.
        return this.getOptionName().equals(anotherOption.getOptionName()) && this.values.equals(anotherOption.getValues());
    }

    // sprawdzic czy optymalnie jesst:
    @Override
    public int hashCode() {
        // Built from the same two parts as equals, so equal objects get equal hash codes.
        return this.getOptionName().hashCode() + this.values.hashCode();
    }


    /**
     * Zwraca tablicę atrybutów opcji
     */
    public DestinyMap getValues() {
        return values;
    }

    // TODO : kostruktor .getById() !!! blokowanie etc..

    /**
     * Kontruktor obiektu, ustawia silnik bazy danych zgodnie z przekazaną bazą oraz odpowiednio parsuje przekazane dane.
     * Jeśli dane nie są przekazane automatycznie ustawia mapę atrybutów na pustą.
     *
     * @param data
     */
    public DestinyOption(DestinyMap data, DestinyExecutor executor) {
        // A null data map becomes an empty row, so values is never null after this constructor.
        // wrap also clears fields and resets state, and it does not use the executor.
        if (data == null) {
            data = new DestinyMap();
        }
        wrap(data);
        this.executor = executor;
    }

    /**
     * Kontruktor obiektu jak wyżej - tutaj zostaje automatycznie pobrany z bazy wiersz o danym id
     *
     * @param id identyfikator wiersza - zostanie pobrany automatycznie z bazy
     */
    public DestinyOption(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        // Loads the row straight from the database. An empty-string id leaves an empty row, and
        // exists() then returns false.
        this.executor = executor;

        getById(id);
    }

    /**
     * Ustawia identyfikator
     */
    public void setId(DestinyPrimitive id) {
        // Writes into the current values map, so it needs values to be set first.
        values.setParam("id", id);
    }

    public Boolean hasValues() {
        Boolean hasValues = false;
        // True only for a non-null map with at least one entry. Unlike exists(), it does not look
        // at the id.
        if (this.values != null && this.values.size() > 0) {
            hasValues = true;
        }
        return hasValues;
    }

    /**
     * Pobiera wszystkie wiersze z tabeli opcji ogranicznonej silnikiem bazy przekazanym do konstruktora i nazwą opcji (z klasy, która dziedziczy po tej)
     */
    public List<? extends DestinyOption> getAll() {
        // If the select fails, the stack trace is printed and an empty list is returned instead of
        // an exception.
        List<DestinyOption> list = new ArrayList<DestinyOption>();
        try {
            DestinyArray allAsArray = getAllAsArray();
            // Each row becomes a separate new instance of the runtime class through wrapElement.
            // This object's own values are not changed.
            list = (List<DestinyOption>) this.wrapArrayAsList(allAsArray);
        } catch (DestinyGlobalException e) {
            e.printStackTrace();
        }
        return list;
    }

    public DestinyMap getAllAsMap() throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        String optionName = getOptionName();
        statement.clear();

        // Returns the select's results map rather than the row array that getAllAsArray returns.
        return statement.selectDataFrom(optionName).executeSelect().getResults();
    }

    /**
     * Pobiera wiersz opcji o podanym id (bez wierszy skasowanych) i
     * wrappuje na <i>values</i> klasy <i>DestinyOption</i>
     *
     * @param idValue id rekordu do pobrania
     * @throws DestinyGlobalException
     */
    public void getById(DestinyPrimitive idValue) throws DestinyGlobalException {
        // TODO uzupełnic returna o klase mapy i zapisywac to na atrybuty
        getById(idValue, StatementConst.RowsVisibility.NOT_DELETED);

    }

    /**
     * Pobiera wiersz opcji o podanym id i
     * wrappuje na <i>values</i> klasy <i>DestinyOption</i>
     *
     * @param idValue     id rekordu do pobrania
     * @param visibility
     * @throws DestinyGlobalException
     */
    public void getById(DestinyPrimitive idValue, StatementConst.RowsVisibility visibility) throws DestinyGlobalException {
        // TODO uzupełnic returna o klase mapy i zapisywac to na atrybuty
        if (idValue.asString().equals("")) {
            // An empty-string id skips the query and wraps an empty map, which resets the object
            // to a row that does not exist.
            wrap(new DestinyMap());
        } else {
            // A new statement with the given visibility is built, so rows marked deleted are
            // included only when the caller asks for them.
            DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
            statement.setRowsVisibility(visibility);
            statement.clear();
            String optionName = getOptionName();

            // The status column is added to the select so that statusDeleted() has a status to
            // read. Only the first result row is wrapped.
            wrap(statement.selectDataFrom(optionName).addField("status").addWhere("id", idValue).executeSelect().getValuesAsMap(0));
        }
    }

    public void getByIdSrcExt(long idSrc, long idExt) throws DestinyGlobalException {
        // Looks up by both source id and external id together, and skips deleted rows.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        statement.setRowsVisibility(StatementConst.RowsVisibility.NOT_DELETED);
        statement.clear();

        String optionName = getOptionName();

        // TODO przerobic na kasowanie rowsvisibility sfield - idExt i addWherea field idExt zobaczyc co sie odpali i czy dopuszczalne
        wrap(statement.selectDataFrom(optionName).addField("status").addWhere("id_ext", idExt).addWhere("id_src", idSrc).executeSelect().getValuesAsMap(0));
    }

    /**
     * Odświeża obiekt - dane z bazy
     *
     * @throws DestinyGlobalException
     */
    public void reload() throws DestinyGlobalException {
        // Only a row with a non-zero id is re-read. Re-reading goes through wrap, so unsaved
        // changes in values and the cached helpers are discarded.
        if (exists()) {
            this.get(id());
        }
    }

    /**
     * Sprawdza, czy status obiektu to deleted
     *
     * @return true, jeśli to skasowany wiersz, false w przeciwnym wypadku
     */
    public Boolean statusDeleted() {
        // Status 2 counts as deleted. A row without a status parameter reports false.
        Boolean deleted = false;
        if (values.hasParameter("status") && values.getPrimitive("status").asInt() == 2) {
            deleted = true;
        }
        return deleted;
    }

    /**
     * Pobiera pierwszy wiersz opcji po wybranym parametrze i odpowiednim "wzorcu do porównania"
     *
     * @param fieldName
     * @param fieldValue
     * @return ten obiekt opcji z wczytanym wierszem
     * @throws DestinyGlobalException
     */
    public DestinyOption getFirstByField(String fieldName, DestinyPrimitive fieldValue) throws DestinyGlobalException {
        // No visibility is set, so the statement default applies. The first matching row replaces
        // this object's state, and this object is returned for chaining.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        String optionName = getOptionName();
        statement.clear();
        this.wrap(statement.selectDataFrom(optionName).addWhere(fieldName, fieldValue).executeSelect().getValuesAsMap(0));
        return this;
    }

    /**
     * Pobiera kolekcję opcji spełniających podane parametry
     *
     * @param fieldName
     * @param fieldValue
     * @return wiersze spełniające warunek
     * @throws DestinyGlobalException
     */
    public DestinyArray getByField(String fieldName, DestinyPrimitive fieldValue) throws DestinyGlobalException {
        // Returns raw row maps without wrapping them and without changing this object.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        String optionName = getOptionName();
        statement.clear();
        return statement.selectDataFrom(optionName).addWhere(fieldName, fieldValue).executeSelect().getRows();
    }


    /**
     * Pobiera kolekcję opcji spełniających podane parametry
     *
     * @param fieldName
     * @param fieldValue
     * @return wiersze spełniające warunek w postaci listy
     * @throws DestinyGlobalException
     */
    public List<? extends DestinyOption> getByFieldAsList(String fieldName, DestinyPrimitive fieldValue) throws DestinyGlobalException {
        // Each matching row becomes a new instance of the runtime class.
        DestinyArray rows = getByField(fieldName, fieldValue);
        return this.wrapArrayAsList(rows);
    }

    /**
     * Pobiera pojedynczy wiersz opcji ograniczony składnią where
     *
     * @param where
     * @return pobrany rekord opcji
     * @throws DestinyGlobalException
     */
    public DestinyOption getFirstByFields(StatementWhereBuilder where) throws DestinyGlobalException {
        // Same as getFirstByField but with a caller-built where clause. It loads into this object
        // and returns it.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        String optionName = getOptionName();
        statement.clear();
        this.wrap(statement.selectDataFrom(optionName).setWhere(where).executeSelect().getValuesAsMap(0));
        return this;
    }

    /**
     * Pobiera wiersze opcji ograniczone składnią where
     *
     * @param where
     * @throws DestinyGlobalException
     */
    @Deprecated
    public DestinyArray getByFields(StatementWhereBuilder where) throws DestinyGlobalException {
        // Defaults to NOT_DELETED, so rows marked deleted are left out.
        return getByFields(where, StatementConst.RowsVisibility.NOT_DELETED);
    }

    @Deprecated
    public DestinyArray getByFields(StatementWhereBuilder where, StatementConst.RowsVisibility rowsVisibility) throws DestinyGlobalException {
        // A new statement is built for each call, and the visibility is set after clear() so that
        // clear() cannot reset it.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        String optionName = getOptionName();
        statement.clear();
        statement.setRowsVisibility(rowsVisibility);
        return statement.selectDataFrom(optionName).setWhere(where).executeSelect().getRows();
    }

    @Deprecated
    public DestinyArray getByFields(StatementWhereBuilder where, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType) throws DestinyGlobalException {
        // Defaults to NOT_DELETED visibility and adds the ordering column and direction.
        return getByFields(where, StatementConst.RowsVisibility.NOT_DELETED, orderCol, orderType);
    }

    @Deprecated
    public DestinyArray getByFields(StatementWhereBuilder where, StatementConst.RowsVisibility rowsVisibility, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        String optionName = getOptionName();
        statement.clear();
        statement.setRowsVisibility(rowsVisibility);
        return statement.selectDataFrom(optionName).setWhere(where).setOrderCol(orderCol).setOrderType(orderType).executeSelect().getRows();
    }


    /**
     * Pobiera wiersze opcji ograniczone składnią where
     *
     * @param where
     * @throws DestinyGlobalException
     */
    @Deprecated
    public List<? extends DestinyOption> getByFieldsAsList(StatementWhereBuilder where) throws DestinyGlobalException {
        // Wraps each row found by the NOT_DELETED where query into a new instance of this runtime
        // class.
        return this.wrapArrayAsList(this.getByFields(where), this.getClass());
    }

    @Deprecated
    public List<? extends DestinyOption> getByFieldsAsList(StatementWhereBuilder where, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType) throws DestinyGlobalException {
        return this.wrapArrayAsList(this.getByFields(where, orderCol, orderType), this.getClass());
    }

    /**
     * Pobiera wszystkie wiersze i zwraca mapę, kluczem jest id wiersza
     *
     * @throws DestinyGlobalException
     */
    public Map<Long, ? extends DestinyOption> getAllAsMapById() throws DestinyGlobalException {
        // Keyed by each row's id as a long. If two rows share an id, the later one replaces the
        // earlier.
        return this.wrapArrayAsMapById(this.getAllAsArray(), this.getClass());
    }

    /**
     * Pobiera wiersze ograniczone składnia where i zwraca mapę, kluczem jest id wiersza
     *
     * @param where
     * @throws DestinyGlobalException
     */
    public Map<Long, ? extends DestinyOption> getByFieldsAsMapById(StatementWhereBuilder where) throws DestinyGlobalException {
        // Uses the NOT_DELETED where query, then keys each new instance by its id.
        return this.wrapArrayAsMapById(this.getByFields(where), this.getClass());
    }

    public DestinyArray getByIds(DestinyArray idArray) throws DestinyGlobalException {
        // An empty id array returns an empty array without touching the database.
        if(idArray.hasValue()){
            DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
            StatementWhereBuilder where = new StatementWhereBuilder();
            where.isIn("id", idArray);
            return statement.selectDataFrom(getOptionName()).setWhere(where).executeSelect().getRows();
        }
        return new DestinyArray();
    }

    /**
     * Wrappuje wartości z przekazanej tablicy do obiektu opcji
     * daje pewnośc, że wszystkie wartości obiektu zostaną wyczyszczone
     *
     * @param values obiekt <i>DestinyArray</i> w formacie <i>OPTION</i>
     */
    public void wrap(DestinyMap values) {
        // Resets all per-row state first, so cached helpers and identifiers from a previous row
        // never leak into the new one. The business and special params, byte area, processing
        // options and order flag are kept.
        idExt = null;
        idSrc = null;
        rowInfo = null;
        destinyMapOption = null;
        rowStatus = 1;

        if (values != null) {
            DestinyMap valuesToWrap = values;

            // A map shaped as {"row": {...}} is unwrapped, so only the inner field map becomes
            // values.
            if (values.hasParameter("row")) {
                valuesToWrap = values.getMapParam("row");
            }

            Class currentClass = this.getClass();
            // Walks from the runtime class up to, but not including, Object, clearing fields
            // declared at each level, including DestinyOption's own.
            for (; currentClass.getSuperclass() != null; currentClass = currentClass.getSuperclass()) {
                clearFields(currentClass);
            }

            // The map is stored as given, not copied, so later changes by the caller show up in
            // this object and the reverse.
            this.values = valuesToWrap;
            // Applied to the stored map itself, so the caller's map is changed as well.
            this.values.setAcceptZeroNumbers(false);
        } else {
            this.values = new DestinyMap();
            this.values.setAcceptZeroNumbers(false);
        }

        noBusinessSave = false;
    }

    /**
     * Nulls every field of class c whose current value is an instance of a DestinyOption subclass.
     * The check walks the value's class chain looking for a class whose direct superclass is
     * DestinyOption. This drops related option objects cached in subclass fields when a new row is
     * wrapped, and leaves other fields as they are.
     */
    private void clearFields(Class c) {
        Field[] fields = c.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            try {
                Object o = field.get(this);
                if (o != null) {
                    Class fieldClass = o.getClass();
                    for (; fieldClass.getSuperclass() != null; fieldClass = fieldClass.getSuperclass()) {
                        if (fieldClass.getSuperclass().getName().equals("pl.qualanix.lib.option.DestinyOption")) { // TODO dodac refleksyjne wyciaganie nazwy klasy
                            field.set(this, null);
                            break;
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is only logged at debug level and keeps its value.
                // The remaining fields are still processed.
                DestinyLoggerFactory.getLogger().debug("Błąd podczas wrappowania opcji - refleksja pola : " + field.getName());
            }

        }
    }


    public Boolean update(DestinyUserContext context, Boolean synchronize) throws DestinyGlobalException {
        // The handler is looked up per call from the context's company and this option's name.
        BaseOptionHandler optionHandler = DestinyHandlersFactory.getOptionHandler(context.getCompanyId(), getOptionName());

        DestinyOptionData optionData = prepareOptionData(context);
        // Needs an "id" parameter in values. Update does not take the id from any other source.
        optionData.id = this.values.getParam("id").asPrimitive();
        HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.UPDATE, optionData, context);
        handlerRequest = prepareRequest(handlerRequest);
        handlerRequest.setRowStatus(rowStatus); // TODO: do wydzielenia?/zmergowania

        // Set after prepareRequest and only on update, so no other operation sends a special type.
        handlerRequest.setSpecialType(specialType);

        // The request keeps its default synchronize setting unless false is passed.
        if (synchronize == false) handlerRequest.synchronize = false;

        // Only the handler's success flag is returned. Any id or other data in the response is
        // dropped.
        return optionHandler.handleRequest(handlerRequest).success;
    }

    public Boolean update(DestinyUserContext context) throws DestinyGlobalException {
        return update(context, true);
    }

    public Boolean commit(DestinyUserContext context, Boolean synchronize) throws DestinyGlobalException {
        // Skips the handler entirely and reports success, so save() sees true from commit for rows
        // marked not to be saved with business logic.
        if (noBusinessSave) {
            return true;
        }

        BaseOptionHandler optionHandler = DestinyHandlersFactory.getOptionHandler(context.getCompanyId(), getOptionName());

        DestinyOptionData optionData = prepareOptionData(context);
        optionData.id = this.values.getParam("id").asPrimitive();

        HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.COMMIT, optionData, context);
        handlerRequest = prepareRequest(handlerRequest);
        handlerRequest.noBusinessSave = noBusinessSave;
        handlerRequest.setRowStatus(rowStatus);

        if (synchronize == false) handlerRequest.synchronize = false;

        return optionHandler.handleRequest(handlerRequest).success;
    }

    public Boolean commit(DestinyUserContext context) throws DestinyGlobalException {
        return commit(context, true);
    }

    /**
     * Appends in the given order. Repeated options are kept as duplicates, and none are ever
     * removed.
     */
    public void addProcessingOptions(DestinyOption.PROCESSING_OPTIONS... options) {
        for (PROCESSING_OPTIONS option : options) {
            processingOptions.add(option);
        }
    }

    public Boolean updateNoSynch(DestinyUserContext context) throws DestinyGlobalException {
        // Builds the request without prepareRequest, so no byte area, processing options, order
        // flag or row status are sent, and synchronization is always off.
        BaseOptionHandler optionHandler = DestinyHandlersFactory.getOptionHandler(context.getCompanyId(), getOptionName());

        DestinyOptionData optionData = prepareOptionData(context);
        optionData.id = this.values.getParam("id").asPrimitive();

        HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.UPDATE, optionData, context);
        handlerRequest.noBusinessSave = noBusinessSave;
        handlerRequest.synchronize = false;

        return optionHandler.handleRequest(handlerRequest).success;
    }

    protected DestinyOptionData prepareOptionData(DestinyUserContext context) {
        DestinyOptionData optionData = new DestinyOptionData();

        // Empty maps are left off the option data rather than sent as empty.
        if (this.getBusinessParams().size() > 0) optionData.setBusinessParams(this.getBusinessParams());
        if (specialParams.size() > 0) optionData.setSpecialParams(specialParams);

        if (idExt != null && idExt.hasValue()) optionData.id_ext = idExt;
        if (idSrc != null && idSrc.hasValue()) optionData.id_src = idSrc;

        // The option definition is taken from the manager by option name, which gives null if the
        // manager does not know the name.
        optionData.def = context.manager.optionsListByName().get(getOptionName());


        // Row info prepares the row values against the "_before" snapshot before the map is
        // attached.
        rowInfo().prepareRowValues(values, values.getMapParam("_before"));

        // The live values map is attached, not a copy.
        optionData.setData(values);
        return optionData;
    }

    /**
     * Shared request setup used by update, commit, insert and delete. The byte area is attached
     * only when non-empty, while processing options, noBusinessSave and orderSave are always
     * copied.
     */
    private HandlerRequest prepareRequest(HandlerRequest request) {
        if (byteArea.size() > 0) {
            request.setByteArea(byteArea);
        }
        request.setProcessingOptions(processingOptions);

        request.noBusinessSave = noBusinessSave;
        request.orderSave = orderSave;

        return request;
    }

    /**
     * The id sent is chosen in this order: the explicit id when it is not -1, otherwise the row's
     * own non-zero id, otherwise none, which leaves the choice to the handler. For example,
     * insert(context) on a new row sends no id. If the handler returns 57, the row's "id" becomes
     * 57.
     */
    public Long insert(DestinyUserContext context, long id, Boolean synchronize) throws DestinyGlobalException {
        BaseOptionHandler optionHandler = DestinyHandlersFactory.getOptionHandler(context.getCompanyId(), getOptionName());

        DestinyOptionData optionData = prepareOptionData(context);

        if (id != -1) {
            optionData.id = new DestinyPrimitive(id);
        } else if (this.id().asLong() != 0) {
            optionData.id = this.id();
        }

        HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, optionData, context);


        handlerRequest = prepareRequest(handlerRequest);
        handlerRequest.noBusinessSave = noBusinessSave;
        handlerRequest.setRowStatus(rowStatus);

        if (synchronize == false) handlerRequest.synchronize = false;

        Long retId = optionHandler.handleRequest(handlerRequest).id.asLong();

        // A returned id of zero or less leaves values unchanged and is passed back to the caller,
        // so save() treats it as a failure.
        if (retId > 0) {
            setId(new DestinyPrimitive(retId));
        }

        return retId;
    }

    public DestinyMap cloneAndResetId() throws DestinyGlobalException {
        try {
            // The clone is taken from the current values before "id" is removed, so this object
            // keeps its own id.
            DestinyMap clonedMap = this.values.clone().asMapObject();
            clonedMap.deleteParam("id");
            return clonedMap;
        } catch (CloneNotSupportedException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
    }


    public Long insert(DestinyUserContext context, long id) throws DestinyGlobalException {
        return insert(context, id, true);
    }

    public Long insert(DestinyUserContext context) throws DestinyGlobalException {
        return insert(context, -1, true);
    }

    public Long insert(DestinyUserContext context, Boolean synchronize) throws DestinyGlobalException {
        return insert(context, -1, synchronize);
    }

    public Boolean delete(DestinyUserContext context, Boolean rawDelete) throws DestinyGlobalException {
        return delete(context, rawDelete, true);
    }

    public HandlerResponse deleteAndGetResponse(DestinyUserContext context, Boolean rawDelete, Boolean synchronize) throws DestinyGlobalException {
        // A row that does not exist is not sent to any handler, and a new HandlerResponse is
        // returned in its place.
        if (!exists()) return new HandlerResponse();

        BaseOptionHandler optionHandler = DestinyHandlersFactory.getOptionHandler(context.getCompanyId(), getOptionName());

        DestinyOptionData optionData = prepareOptionData(context);

        optionData.id = this.values.getParam("id").asPrimitive();


        HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.DELETE, optionData, context);
        handlerRequest = prepareRequest(handlerRequest);

        // Raw delete is set in the request's delete parameters. Otherwise the handler receives a
        // plain delete request.
        if (rawDelete) handlerRequest.getDeleteParams().deleteRaw = true;

        if (synchronize == false) handlerRequest.synchronize = false;

        return optionHandler.handleRequest(handlerRequest);
    }

    public Boolean delete(DestinyUserContext context, Boolean rawDelete, Boolean synchronize) throws DestinyGlobalException {
        return deleteAndGetResponse(context, rawDelete, synchronize).success;
    }

    public Boolean delete(DestinyUserContext context) throws DestinyGlobalException {
        // Non-raw delete with synchronization on.
        return delete(context, false);
    }

    public Boolean deleteRaw(DestinyUserContext context) throws DestinyGlobalException {
        return delete(context, true);
    }

    public abstract String getOptionName();

    /**
     * Reads "id" from the current values, so it depends on values being set.
     */
    public DestinyPrimitive id() {
        return values.getPrimitive("id");
    }

    public DestinyPrimitive getOptionId(DestinyManager manager) {
        return manager.optionsListByName().get(getOptionName()).id();
    }

    public SysOption getOptionDef(DestinyManager manager) {
        return manager.optionsListByName().get(getOptionName());
    }

    public Boolean exists() {
        // A row exists only if values is non-null, non-empty and has a non-zero id. An empty map
        // from newRow() returns false, as does an id of 0.
        return values != null && values.size() > 0 && id().asLong() != 0;
    }

    public void newRow() {
        // setId writes 0 into the current map, then wrap replaces it with an empty map, so the new
        // row ends up with no "id" parameter at all.
        setId(new DestinyPrimitive(0L));
        wrap(new DestinyMap());
    }

    public Boolean save(DestinyUserContext context) throws DestinyGlobalException {
        return save(context, true);
    }

    public Boolean save(DestinyUserContext context, Boolean synchronize) throws DestinyGlobalException {
        // An option name unknown to the manager returns false without any database work. A null
        // manager skips this check.
        if (context.manager != null && !context.manager.optionsListByName().containsKey(getOptionName())) {
            return false;
        }

        Boolean success;
        // Whether the row exists decides between update and insert. An insert counts as a success
        // only when the handler returns a positive id.
        if (exists()) {
            success = update(context, synchronize);
        } else {
            success = insert(context, synchronize) > 0;
        }
        // When the definition requires a commit, the commit's result replaces the earlier success,
        // and the commit always uses the default synchronize setting.
        if (this.getOptionDef(context.manager).commitNeeded().asBoolean()) {
            success = this.commit(context);
        }

        return success;
    }

    protected DestinyOption wrapElement(Class<? extends DestinyOption> c, DestinyMap data) throws DestinyGlobalException {
        try {
            // Requires the class to declare a public constructor taking (DestinyMap,
            // DestinyExecutor). The new instance shares this object's executor.
            return (DestinyOption) c.getConstructor(DestinyMap.class, DestinyExecutor.class).newInstance(data, executor);
        } catch (InstantiationException e) {
            // Each reflection failure is logged at debug level and rethrown as
            // DestinyGlobalException.
            DestinyLoggerFactory.getLogger().debug(e);
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (IllegalAccessException e) {
            DestinyLoggerFactory.getLogger().debug(e);
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (NoSuchMethodException e) {
            DestinyLoggerFactory.getLogger().debug(e);
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (InvocationTargetException e) {
            DestinyLoggerFactory.getLogger().debug(e);
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
    }

    protected DestinyOption wrapElement(DestinyMap data) throws DestinyGlobalException {
        return wrapElement(this.getClass(), data);
    }

    protected List<? extends DestinyOption> wrapArrayAsList(DestinyArray allAsArray) throws DestinyGlobalException {
        return wrapArrayAsList(allAsArray, this.getClass());
    }

    /**
     * Keeps the row order of the array, with one new instance per row.
     */
    protected List<? extends DestinyOption> wrapArrayAsList(DestinyArray allAsArray, Class<? extends DestinyOption> c) throws DestinyGlobalException {
        List<DestinyOption> list = new ArrayList<DestinyOption>();
        for (int i = 0; i < allAsArray.size(); i++) {
            DestinyMap data = allAsArray.getMap(i);
            DestinyOption option = wrapElement(c, data);
            list.add(option);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public List<T> wrapArrayAsListGen(DestinyArray allAsArray) throws DestinyGlobalException {
        List<DestinyOption> list = new ArrayList<DestinyOption>();
        for (int i = 0; i < allAsArray.size(); i++) {
            DestinyMap data = allAsArray.getMap(i);
            DestinyOption option = wrapElement(this.getClass(), data);
            list.add(option);
        }
        return (List<T>) list;
    }


    protected Map<Long, ? extends DestinyOption> wrapArrayAsMapById(DestinyArray allAsArray) throws DestinyGlobalException {
        return wrapArrayAsMapById(allAsArray, this.getClass());
    }

    protected Map<Long, ? extends DestinyOption> wrapArrayAsMapById(DestinyArray allAsArray, Class<? extends DestinyOption> c) throws DestinyGlobalException {
        // Sized to the number of rows. Rows that share an id collapse to the last one.
        Map<Long, DestinyOption> map = new HashMap<Long, DestinyOption>(allAsArray.size());
        for (int i = 0; i < allAsArray.size(); i++) {
            DestinyMap data = allAsArray.getMap(i);
            DestinyOption option = wrapElement(c, data);
            map.put(option.id().asLong(), option);
        }
        return map;
    }

    /**
     * Runs a self-assigning update on this row's id. This makes the database take a write lock on
     * the row within the executor's transaction without changing any data.
     */
    public void lock() throws DestinyGlobalException {
        // TODO: zastanowić się czy ciągle tak robimy
        executor.executeUpdateSQL(String.format("UPDATE %s set id = id WHERE id = " + id().getAsSqlString(), getOptionName()));
    }

    public void setExecutor(DestinyExecutor executor) {
        this.executor = executor;
    }

    public void setRowStatus(int rowStatus) {
        this.rowStatus = rowStatus;
    }




    // blokuje wiersz opcji (w _row_info) na rzecz opcji źródłowej i zapisuje go bez logiki biznesowej
    public static void lockRow(DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyPrimitive idSourceOption, DestinyUserContext context) throws DestinyGlobalException {
        // The option id is resolved to its name through the manager, then the row's "_row_info" is
        // locked for the source option.
        lockUnlockRow(true, context.manager.optionListById().get(idOption.asString()).name().asString(), idRow, idSourceOption, context);
    }

    public static void unlockRow(DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyPrimitive idSourceOption, DestinyUserContext context) throws DestinyGlobalException {
        // The reverse of lockRow: the source option's lock is removed from the row's "_row_info".
        lockUnlockRow(false, context.manager.optionListById().get(idOption.asString()).name().asString(), idRow, idSourceOption, context);
    }

    /**
     * Metoda zwraca dane dla wiersza przed aktualnym wg bieżącego id
     */
    public DestinyOption old(DestinyUserContext context) throws DestinyGlobalException {
        // The row is read through a separate executor built from the context's manager, so it does
        // not go through this object's executor.
        DestinyExecutor oldRowExecutor = null;

        try {
            oldRowExecutor = new DestinyExecutorFactory().getExecutor(context.manager);

            DestinyDBExtStatement statement = new DestinyDBExtStatement(oldRowExecutor);
            // All rows, including deleted ones, are visible, so a row already marked deleted can
            // still be read back.
            statement.setRowsVisibility(StatementConst.RowsVisibility.ALL);

            // Reads the first row matching this object's current id and takes its field values.
            DestinyMap values = statement.selectDataFrom(getOptionName()).addWhere("id", this.id()).executeSelect().getRow(0).getValues();

            oldRowExecutor.closeConnection();

            // Returns a new instance of the runtime class, so this object keeps its own values.
            return wrapElement(this.getClass(), values);
        } catch (DestinyGlobalException e) {

        } finally {
            if (oldRowExecutor != null) {
                oldRowExecutor.closeConnection();
            }
        }

        // Reached only when the select threw. The caller then gets an instance wrapping an empty
        // map instead of an exception.
        return wrapElement(this.getClass(), new DestinyMap());
    }

    private static void lockUnlockRow(Boolean lock, String optionName, DestinyPrimitive idRow, DestinyPrimitive idSourceOption, DestinyUserContext context) throws DestinyGlobalException {
        // Loads the row through a generic option on the context's data provider executor, selected
        // by option name and excluding deleted rows.
        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
        abstractOption.setOptionName(optionName);
        abstractOption.getById(idRow);

        // A row that does not exist is silently skipped.
        if (abstractOption.exists()) {
            DestinyMap data = abstractOption.getValues();
            RowInfo rowInfo = new RowInfo(data.getMapParam("_row_info"));
            if (lock) {
                rowInfo.lock(idSourceOption);
            } else {
                rowInfo.unlock(idSourceOption);
            }

            // The changed row info is written back under "_row_info" before the row is wrapped
            // again.
            data.setParam("_row_info", rowInfo.get());
            abstractOption.wrap(data);
            // Must come after wrap, because wrap resets noBusinessSave to false. The save then
            // runs an update flagged to skip business logic, and any required commit returns true
            // at once.
            abstractOption.setNoBusinessSave(true);
            abstractOption.save(context);
        }
    }

    public String fieldToTreeComposition(DestinyManager manager) {
        // Returns the name of the field that tree composition is based on, taken from the option
        // definition.
        return getOptionDef(manager).fieldNameToTreeComposition();
    }

    public DestinyOption compose(DestinyManager manager) throws DestinyGlobalException {
        // Replaces values with the flattened tree built from this object and its composition
        // field.
        TreeDataUtil treeDataUtil = new TreeDataUtil(this, fieldToTreeComposition(manager));
        values = treeDataUtil.flatten(manager, executor);
        return this;
    }

    public DestinyMap getRowsAsMap(StatementWhereBuilder where) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        String optionName = getOptionName();
        statement.clear();
        statement.setRowsVisibility(StatementConst.RowsVisibility.NOT_DELETED);
        return statement.selectDataFrom(optionName).setWhere(where).executeSelect().getResults();
    }

    /**
     * Nowe API
     */

    public T get(DestinyPrimitive id, StatementConst.RowsVisibility rowsVisibility) throws DestinyGlobalException {
        // Loads into this same instance and returns it cast to T. No new object is created.
        getById(id, rowsVisibility);
        return (T) this;
    }

    public T get(DestinyPrimitive id) throws DestinyGlobalException {
        getById(id);
        return (T) this;
    }

    public T get(long id) throws DestinyGlobalException {
        // Wraps the long in a primitive, then loads by id excluding deleted rows.
        return this.get(new DestinyPrimitive(id));
    }

    public List<T> get(String field, DestinyPrimitive value) throws DestinyGlobalException {
        // Returns new instances, one per row whose field equals the value. This object is not
        // changed.
        DestinyArray values = getByField(field, value);
        return wrapArrayAsListGen(values);
    }

    public List<T> get(StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        // Defaults to excluding deleted rows.
        return get(whereBuilder, StatementConst.RowsVisibility.NOT_DELETED);
    }

    public List<T> get(StatementWhereBuilder whereBuilder, StatementConst.RowsVisibility rowsVisibility) throws DestinyGlobalException {
        DestinyArray values = getByFields(whereBuilder, rowsVisibility);
        return this.wrapArrayAsListGen(values);
    }

    /**
     * Builds an IN condition on id from the given list and returns the matching rows that are not
     * deleted.
     */
    public List<T> get(List<Long> rowIds) throws DestinyGlobalException {
        DestinyArray array = new DestinyArray();
        array.addAll(rowIds);
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.isIn("id", array);
        return get(where, StatementConst.RowsVisibility.NOT_DELETED);
    }

    public List<T> getPosition(String fieldName, DestinyPrimitive whereValue) throws DestinyGlobalException {

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // An explicit equality condition, then the rows that are not deleted, as new instances.
        whereBuilder.addCondition(fieldName, whereValue, StatementConst.WhereOperator.EQUAL);

        return get(whereBuilder);

    }

    public Map<Long, T> getMapWithIdAsKey(StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        // Uses the NOT_DELETED where query, then keys each new instance by id. A later duplicate
        // id replaces an earlier one.
        DestinyArray values = getByFields(whereBuilder);
        List<T> valuesList = this.wrapArrayAsListGen(values);

        Map<Long, T> resultMap = new HashMap<Long, T>();
        for (T val : valuesList) {
            resultMap.put(((DestinyOption) val).id().asLong(), val);
        }

        return resultMap;
    }

    public List<T> get(StatementWhereBuilder whereBuilder, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType) throws DestinyGlobalException {
        // Rows are returned in the database order given by the column and direction, excluding
        // deleted rows.
        DestinyArray values = getByFields(whereBuilder, orderCol, orderType);
        return wrapArrayAsListGen(values);
    }

    public List<DestinyRegister> registersForRow(String registerName, DestinyManager manager) throws DestinyGlobalException {
        // Loads rows from the named register option whose _sys_id_option is this option's
        // definition id and whose _sys_id_row is this row's id.
        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, executor);
        abstractOption.setOptionName(registerName);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("_sys_id_option", getOptionDef(manager).id());
        whereBuilder.and().addCondition("_sys_id_row", id());

        return abstractOption.get(whereBuilder);
    }

    /**
     * Forcing "price" from 10 to 12 stores _f_price = {prior_value: 10, is_forced: 1} and sets
     * price to 12. Forcing it again to 15 keeps prior_value at 10, because only the first forcing
     * records the prior value.
     */
    public void setForcedValue(String fieldname, DestinyPrimitive value) {
        String forcedMapKey = "_f_" + fieldname;

        if (!values.hasParameter(forcedMapKey)) {
            values.setParam(forcedMapKey, new DestinyMap());
        }

        if (!values.getMapParam(forcedMapKey).hasParameter("prior_value")) {
            values.getMapParam(forcedMapKey).setParam("prior_value", values.getParam(fieldname));
        }

        values.getMapParam(forcedMapKey).setParam("is_forced", new DestinyPrimitive(1));

        values.setParam(fieldname, value);
    }

    public boolean isForced(String fieldname) {
        // Reads the is_forced flag from the "_f_"-prefixed sub-map for that field.
        return values.getMapParam("_f_" + fieldname).getPrimitive("is_forced").asBoolean();
    }

    public void rewriteForcedValue(String fieldname, DestinyMap anotherRow) {
        // Copies both the forced metadata map and the field value from the other row, so the two
        // stay paired.
        values.setParam("_f_" + fieldname, anotherRow.getMapParam("_f_" + fieldname));
        values.setParam(fieldname, anotherRow.getParam(fieldname));
    }

    public Map<Long, T> asMapWithIdAsKey(List<T> values) {
        // Keys each given object by its id. A later duplicate id replaces an earlier one.
        Map<Long, T> result = new HashMap<Long, T>();
        for (T value : values) {
            result.put(((DestinyOption) value).id().asLong(), value);
        }

        return result;
    }
}
