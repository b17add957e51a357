/*
 * Wraps one sys_option row, kept in the inherited values map, in typed getters and setters keyed
 * by column name. It adds a fields map of the option's field definitions, which getByIdWithFields
 * fills from the manager. Most field queries scan that map. Getters with a manager argument fall
 * back to the manager's option of the same name when the map is empty. Synchronization predicates
 * chain: isSendable needs isSynchronizable, which is false when do_not_synchronize is set or the
 * option type is live. The static addSysOptionRow inserts the sys_option definition row itself
 * through a statement.
 */
package pl.qualanix.lib.option.definitions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainGridColumns;
import pl.qualanix.lib.option.definitions.domains.TableDomainOptionsList;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysOption extends DestinyOption {

    public final static long ID_SYS_OPTION = 1;
    public final static long ID_SYS_CONFIG = 3;
    public final static long ID_SYS_USER = 8;
    public final static long ID_SYS_MESSAGE_BOX = 68;

    /**
     * Field definitions of this option, keyed by string; it starts empty and is replaced wholesale
     * by getByIdWithFields, so it can become null if the manager has no entry for the name.
     */
    public Map<String, SysField> fields = new HashMap<>();
    public List<SysField> fkFieldsToThisOption = new ArrayList<>();

    public SysOption(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Delegates unchanged and loads only the row values, leaving fields as they were, so field
     * queries see an empty map unless fields was filled some other way.
     */
    @Override
    @Deprecated
    public void getById(DestinyPrimitive idValue) throws DestinyGlobalException {
        super.getById(idValue);
    }

    public DestinyPrimitive disabled() {
        return values.getPrimitive("disabled");
    }

    public void setDisabled(DestinyPrimitive value) {
        values.setParam("disabled", value);
    }

    public DestinyPrimitive idSysEditForm() {
        return values.getPrimitive("id_sys_edit_form");
    }

    public DestinyPrimitive localRun() {
        return values.getPrimitive("local_run");
    }

    public void setLocalRun(DestinyPrimitive value) {
        values.setParam("local_run", value);
    }

    public void setIdSysEditForm(DestinyPrimitive value) {
        values.setParam("id_sys_edit_form", value);
    }

    /**
     * Loads the row, then replaces fields with the manager's entry for the loaded option's
     * name(). The entry is cast unchecked, and hasFieldNotSystemSynchronizable
     * allows for it being null.
     */
    public void getByIdWithFields(DestinyManager manager, DestinyPrimitive idValue) throws DestinyGlobalException {
        super.getById(idValue);
        // The lookup must follow super.getById, because name() only holds the option name once the
        // row values are loaded.
        fields = manager.fieldsListByOptionName().get(this.name().asString());

    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public DestinyPrimitive commitNeeded() {
        return values.getPrimitive("commit_needed");
    }

    public TableDomainGridColumns columns() {
        return new TableDomainGridColumns(values.getArrayParam("columns"));
    }

    public void setColumns(TableDomainGridColumns value) {
        values.setParam("columns", value.getArray());
    }

    public DestinyPrimitive title() {
        return values.getPrimitive("title");
    }

    public DestinyPrimitive doNotSynchronizeSend() {
        return values.getPrimitive("do_not_synchronize_send");
    }

    public void setDoNotSynchronizeSend(DestinyPrimitive value) {
        values.setParam("do_not_synchronize_send", value);
    }

    /**
     * Collects the foreign-key fields whose target option id, resolved per field through the
     * manager and executor, equals idOption as a long; for example, idOption 8 picks every FK
     * field pointing at option 8. An empty fields map gives an empty list, and the order follows
     * HashMap iteration.
     */
    public List<SysField> fkFieldsToOption(DestinyPrimitive idOption, DestinyExecutor executor, DestinyManager manager)
            throws DestinyGlobalException {

        List<SysField> returnFields = new ArrayList<>();

        for (SysField field : fields.values()) {
            // Checking isForeignKey first means getFkOptionId is only asked for fields that are
            // foreign keys.
            if (field.isForeignKey()) {
                if (field.getFkOptionId(manager, executor).asLong() == idOption.asLong()) {
                    returnFields.add(field);
                }
            }
        }

        return returnFields;
    }

    /**
     * True only when the option is synchronizable and do_not_synchronize_send is false, so a live
     * option is never sendable whatever its send flag says.
     */
    public boolean isSendable() {
        return isSynchronizable() && !this.doNotSynchronizeSend().asBoolean();
    }

    public Boolean isSynchronizable() {

        // The explicit do_not_synchronize flag is checked first; only if it is unset does the
        // option type decide.
        if (values.getPrimitive("do_not_synchronize").asBoolean()) {
            return false;
        } else if (isLiveOption()) {
            return false;
        } else {
            return true;
        }
    }

    public Boolean isLiveOption() {
        // Live status rests solely on the option type id stored under
        // id_sys_const_item-option_type.
        return (values.getPrimitive("id_sys_const_item-option_type").asLong() == 45);
    }

    public Boolean isSimpleTableOption() {
        long optionType = values.getPrimitive("id_sys_const_item-option_type").asLong();

        // Only the two table option types count as simple tables; isRelationSupported builds on
        // this.
        return (optionType == SysConstItem.OPTION_TYPE_TABLE || optionType == SysConstItem.OPTION_TYPE_TABLE_USER);
    }

    public Boolean isSystemSynchronizable() {
        return (!values.getPrimitive("do_not_system_synchronize").asBoolean());
    }

    public Boolean isRelationSupported() {
        // Relations are supported only when do_not_save_relations is unset and the option is a
        // simple table type; either condition alone is not enough.
        return (!values.getPrimitive("do_not_save_relations").asBoolean() && isSimpleTableOption());
    }

    @Override
    public DestinyPrimitive id() {
        return values.getPrimitive("id");
    }

    @Deprecated
    public Boolean hasExtFields() {
        return (values.hasParameter("external_fields"));
    }

    @Deprecated
    public ArrayList<SysOptionExtField> getExternalFields() {
        int i;
        ArrayList<SysOptionExtField> array = new ArrayList<>();
        DestinyArray extFieldsArray = values.getArrayParam("external_fields");
        if (extFieldsArray.size() > 0) {
            for (i = 0; i < extFieldsArray.size(); i++) {
                array.add(new SysOptionExtField(extFieldsArray.getMap(i)));
            }
        }
        return array;
    }

    /**
     * Merges two sources into a name-to-field map. First comes every field flagged external, keyed
     * by its fieldName. Then each external_fields entry is applied: if its name is a key of
     * fields, it maps to that field; otherwise, if its value is a key, the name maps to the field
     * the value names. For example, entry name "a_alias", value "a" maps "a_alias" to field "a".
     * Entries matching neither are dropped, and later entries overwrite earlier keys.
     */
    public Map<String, SysField> getExternalFieldsNew() {
        int i;
        Map<String, SysField> extFields = new HashMap<>();

        for (SysField sysField : fields.values()) {
            if (sysField.isExternal()) {
                extFields.put(sysField.fieldName().asString(), sysField);
            }
        }

        DestinyArray extFieldsArray = values.getArrayParam("external_fields");
        if (extFieldsArray.size() > 0) {
            for (i = 0; i < extFieldsArray.size(); i++) {
                SysOptionExtField sysOptionExtField = new SysOptionExtField(extFieldsArray.getMap(i));
                if (!fields.containsKey(sysOptionExtField.name().asString())) {
                    if (fields.containsKey(sysOptionExtField.value().asString())) {
                        extFields.put(sysOptionExtField.name().asString(), fields.get(sysOptionExtField.value().asString()));
                    }
                } else {
                    extFields.put(sysOptionExtField.name().asString(), fields.get(sysOptionExtField.name().asString()));
                }
            }
        }

        return extFields;
    }

    /**
     * Rebuilds the external-field map on every call and compares keys case-insensitively, unlike
     * hasField(String), which matches exactly.
     */
    public Boolean hasExtField(String fieldName) {
        Map<String, SysField> externalFields = this.getExternalFieldsNew();
        Iterator<String> iterator = externalFields.keySet().iterator();
        while (iterator.hasNext()) {
            String externalField = iterator.next();
            if (externalField.equalsIgnoreCase(fieldName)) {
                return true;
            }
        }
        return false;
    }

    @Deprecated
    public void addExtField(SysOptionExtField extField) {
        // The array is written back after appending, so the new entry lands in values whether or
        // not getArrayParam returned the stored instance.
        DestinyArray extFieldsArray = values.getArrayParam("external_fields");
        extFieldsArray.addMapParam(extField.getValues());
        values.setParam("external_fields", extFieldsArray);
    }

    public TableDomainGridColumns fieldsToSort() {
        return new TableDomainGridColumns(values.getArrayParam("fields_to_sort"));
    }

    public DestinyArray fieldRelationToShow() {
        return values.getArrayParam("field_relation_to_show");
    }

    public boolean registerLockOff() {
        return values.getPrimitive("reg_lock_off").asBoolean();
    }

    public Boolean isOrderSave() {
        return values.getPrimitive("o").asBoolean();
    }

    public Boolean isRegister() {
        return values.getPrimitive("is_register").asBoolean();
    }

    public Boolean isDynamic() {
        return values.getPrimitive("is_dynamic").asBoolean();
    }

    public Boolean isTree() {
        return values.getPrimitive("is_tree").asBoolean();
    }

    @Override
    public String getOptionName() {
        return "sys_option";
    }

    /**
     * Inserts the definition row of sys_option itself into table sys_option. The JSON attributes
     * give it name sys_option, option type 31 and do_not_save_relations 1.
     */
    public static void addSysOptionRow(DestinyExecutor executor) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        statement.clear();
        statement.setTableName("sys_option");
        statement.addOptionInsert(0, 0, "{\"id_sys_const_item-option_type\":31,\"do_not_save_relations\":1,\"name\":\"sys_option\",\"o\":0,\"r\":1,\"title\":\"Spis opcji systemowych\",\"id_icon\":\"\",\"description\":\"Spis opcji systemowych - zawiera opcje rozumiane przez przeglądarki , konektory i serwer - opcje którycj ID są niezmienne, opcje nie są dostępne dla użytkownika z zewnątrz.\"}", -1, 1L);
        statement.executeInsert();
    }

    public DestinyArray getBlockFields() {
        return values.getArrayParam("block_fields");
    }

    /**
     * Stops at the first field that has the given domain of the given domain type; an empty fields
     * map gives false.
     */
    public Boolean hasDomain(long domain, SysFieldConst.DOMAIN_TYPE domainType) {
        Iterator<String> iterator = fields.keySet().iterator();
        while (iterator.hasNext()) {
            String field = iterator.next();
            if (fields.get(field).hasDomain(domain, domainType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as hasDomain, but it collects every matching field in HashMap iteration order.
     */
    public List<SysField> getFieldsWithDomain(long domain, SysFieldConst.DOMAIN_TYPE domainType) {
        List<SysField> returnList = new ArrayList<>();
        Iterator<String> iterator = fields.keySet().iterator();
        while (iterator.hasNext()) {
            String field = iterator.next();
            if (fields.get(field).hasDomain(domain, domainType)) {
                returnList.add(fields.get(field));
            }
        }
        return returnList;
    }

    /**
     * When this instance's fields map is empty, for example after a plain getById, it searches the
     * fields of the manager's option entry with the same name instead.
     */
    public List<SysField> getCalculatedFields(DestinyManager manager) {
        List<SysField> returnList = new ArrayList<>();
        Map<String, SysField> fieldsToSearch = fields;
        if (fieldsToSearch.size() == 0) {
            fieldsToSearch = manager.optionsListByName().get(this.name().asString()).fields;
        }
        for (String s : fieldsToSearch.keySet()) {
            SysField field = fieldsToSearch.get(s);
            if (field.isCalculated()) {
                returnList.add(field);
            }
        }
        return returnList;
    }

    /**
     * Uses the same fallback to the manager's option entry as getCalculatedFields, but returns
     * true at the first calculated field.
     */
    public Boolean hasCalculatedFields(DestinyManager manager) {
        List<SysField> returnList = new ArrayList<>();
        Map<String, SysField> fieldsToSearch = fields;
        if (fieldsToSearch.size() == 0) {
            fieldsToSearch = manager.optionsListByName().get(this.name().asString()).fields;
        }
        for (String s : fieldsToSearch.keySet()) {
            SysField field = fieldsToSearch.get(s);
            if (field.isCalculated()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-sensitive comparison against the map keys.
     */
    public Boolean hasField(String fieldname) {
        for (String s : fields.keySet()) {
            if (s.equals(fieldname)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan that matches field ids as longs, so it does not depend on how the map is keyed.
     */
    public Boolean hasField(Long fieldId) {
        for (SysField field : fields.values()) {
            if (field.id().asLong() == fieldId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first field whose id matches, or null when none does, including when fields is
     * empty.
     */
    public SysField getField(Long fieldId) {
        for (SysField field : fields.values()) {
            if (field.id().asLong() == fieldId) {
                return field;
            }
        }
        return null;
    }

    public DestinyPrimitive idSysExternalQuery() {
        return values.getPrimitive("id_sys_external_query");
    }

    /**
     * Loaded on the first call of sysExternalQuery and reused afterwards; setIdSysExternalQuery
     * does not reset it.
     */
    private SysExternalQuery sysExternalQuery = null;

    public SysExternalQuery sysExternalQuery() throws DestinyGlobalException {
        if (sysExternalQuery == null) {
            SysExternalQuery value = new SysExternalQuery(null, executor);
            value.getById(idSysExternalQuery());
            sysExternalQuery = value;
        }

        return sysExternalQuery;
    }

    public void setIdSysExternalQuery(DestinyPrimitive value) {
        values.setParam("id_sys_external_query", value);
    }

    public Boolean hasFieldNotSystemSynchronizable() {
        // The null check covers getByIdWithFields having assigned null when the manager had no
        // entry for this name.
        if (fields != null) {
            for (String s : fields.keySet()) {
                SysField field = fields.get(s);
                if (field.isNotSystemSynchronizable()) {
                    return true;
                }
            }
        }

        return false;
    }

    public Boolean hasExternalSource() {
        // Tests only whether the key is present, not what value it holds.
        return values.hasParameter("id_sys_external_data_source");
    }

    public DestinyPrimitive idSysExternalDataSource() {
        return values.getPrimitive("id_sys_external_data_source");
    }

    /**
     * Picks the fields that carry the free-row domain as a plain domain type.
     */
    public List<SysField> getFreeRowFields() {
        List<SysField> freeRowFields = new ArrayList<>();
        for (SysField f : fields.values()) {
            if (f.hasDomain(SysConstDomain.DOMAIN_FREE_ROW, SysFieldConst.DOMAIN_TYPE.DOMAIN)) {
                freeRowFields.add(f);
            }
        }

        return freeRowFields;
    }

    public List<SysField> getFkFields() {
        List<SysField> fkFields = new ArrayList<>();
        for (SysField f : fields.values()) {
            if (f.isForeignKey()) {
                fkFields.add(f);
            }

        }

        return fkFields;
    }

    /**
     * Appends a suffix to the option name, so name "item" gives "item_order" here and "item_rel"
     * from getRelationOptionName.
     */
    public String getOrderOptionName() {
        return name().asString() + "_order";
    }

    public String getRelationOptionName() {
        return name().asString() + "_rel";
    }

    public Boolean overlaysEnabled() {
        return values.getPrimitive("use_overlays").asBoolean();
    }

    public TableDomainOptionsList optionDependency() {
        return new TableDomainOptionsList(values.getArrayParam("option_dependency"));
    }

    public List<SysField> getNumerationTypeFields() {
        List<SysField> returnFields = new ArrayList<>();
        if ((fields != null) && (fields.size() > 0)) {
            for (SysField field : fields.values()) {
                // isDomainTable is tested first, so idSysTableDomainFk is only compared with 15
                // for domain-table fields.
                if (field.isDomainTable() && (field.idSysTableDomainFk().asLong() == 15)) {
                    returnFields.add(field);
                }
            }
        }
        return returnFields;
    }

    /**
     * For a tree option named "item" this returns "id_item"; options that are not trees get an
     * empty string.
     */
    public String fieldNameToTreeComposition() {
        if (this.isTree()) {
            return "id_" + this.name().asString();
        }
        return "";
    }

}
