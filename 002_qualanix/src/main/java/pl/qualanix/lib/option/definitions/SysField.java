/*
 * Wraps one field-definition record, held in the inherited values map, as typed accessors: each
 * getter reads one key as a DestinyPrimitive and each setter writes that key back. Derived checks
 * combine keys. The domain key, id_sys_const_item-domain, is compared with SysConstDomain
 * constants to classify the field as foreign key, table domain, free row or numeric. getFkOptionId
 * picks the related option id from the -pos or -rel key, a SysAction lookup, or the manager's
 * sys-const option. External names and types are resolved here and in SysFieldExternal, which
 * shares the same values map, and the external field type item is loaded once and then cached.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.option.definitions.sysconst.SysConstRowCount;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysField extends DestinyOption{
    /**
     * Builds a field with null data and a null executor and sets only fieldname, title and domain,
     * so a definition can be used without a stored record; calls that use the field's own executor
     * need one supplied some other way.
     */
    public static SysField simpleField(String fieldname, String title, long domain){
        SysField newField = new SysField(null,null);
        newField.setFieldName(new DestinyPrimitive(fieldname));
        newField.setTitle(new DestinyPrimitive(title));
        newField.setDomain(new DestinyPrimitive(domain));
        return newField;
    }
    
    /**
     * Same as the three-argument form, but also sets id_sys_option-rel, which getFkOptionId
     * prefers for FK and FK-parent domains when it is above zero.
     */
    public static SysField simpleField(String fieldname, String title, long domain, DestinyPrimitive idSysOption){
        SysField newField = new SysField(null,null);
        newField.setFieldName(new DestinyPrimitive(fieldname));
        newField.setIdSysOptionRel(idSysOption);
        newField.setTitle(new DestinyPrimitive(title));
        newField.setDomain(new DestinyPrimitive(domain));
        return newField;
    }

    public SysField(DestinyMap data,DestinyExecutor executor) {
        super(data,executor);
    }

    @Override
    public String getOptionName() {
        return "sys_field";
    }
    
    /**
     * Cache for getExternalFieldType, filled either by setExternalFieldType from an item already
     * loaded or by one lookup on first request.
     */
    SysConstItem externalFieldType = null;
        
    public Boolean isExternal(){
        return values.getPrimitive("is_external").asBoolean();
    }
    
    /**
     * Returns a new view over this field's own values map, so setters called on the returned
     * object change this record too.
     */
    public SysFieldExternal getExternalDefinition()
    {
        return new SysFieldExternal(executor, values, this);
    }
    
    /**
     * Compares the given id with the key chosen by domainType. TABLE_DOMAIN checks
     * id_sys_table_domain-fk, but only when the field's domain is the table domain; DOMAIN checks
     * the domain key itself. Any other type, or a table-domain check on a non-table field, yields
     * false. Example: a field with domain DOMAIN_CURRENCY returns true for
     * hasDomain(DOMAIN_CURRENCY, DOMAIN).
     */
    public Boolean hasDomain(long domain, SysFieldConst.DOMAIN_TYPE domainType){
        if(domainType == SysFieldConst.DOMAIN_TYPE.TABLE_DOMAIN)
        {
            if(isDomainTable())
                return values.getPrimitive("id_sys_table_domain-fk").asLong() == domain;
        }
        else if(domainType == SysFieldConst.DOMAIN_TYPE.DOMAIN)
        {
            return values.getPrimitive("id_sys_const_item-domain").asLong() == domain;
        }
        return false;
    }
    
    public DestinyPrimitive tableDomainRowCount(){
        return values.getPrimitive("id_sys_const_list-row_count");
    }
    
    /**
     * True only when the domain is DOMAIN_TABLE and the row-count setting equals JEDEN_WIERSZ or
     * JEDEN_WIERSZ_BEZ_TYTULU; a table domain with any other row count gives false.
     */
    public boolean isTableDomainOneRow(){
        return domain().asLong()==SysConstDomain.DOMAIN_TABLE&&(tableDomainRowCount().asLong()==SysConstRowCount.JEDEN_WIERSZ||tableDomainRowCount().asLong()==SysConstRowCount.JEDEN_WIERSZ_BEZ_TYTULU);
    }
    
    public Boolean isDomainTable()
    {
        return values.getPrimitive("id_sys_const_item-domain").asLong() == SysConstDomain.DOMAIN_TABLE;
    }
    
    public DestinyPrimitive idSysConstAdjustBehavior()
    {
        return values.getPrimitive("id_sys_const_list-adjust_behavior");
    }
    
    /**
     * Stores the value under an empty key in the values map.
     */
    public void set(DestinyPrimitive value){
        values.setParam("",value);
    }
    
    public DestinyPrimitive idSysAction(){
        return values.getPrimitive("id_sys_action");
    }
    
    public void setFieldName(DestinyPrimitive fieldName)
    {
        values.setParam("fieldname", fieldName);
    }
    
    public void setTitle(DestinyPrimitive title)
    {
        values.setParam("title", title); 
    }
    
    /**
     * Resolves the id through getFkOptionId and looks up its string form in the manager's options
     * keyed by id.
     */
    public SysOption getFkOption(DestinyManager manager,DestinyExecutor executor) throws DestinyGlobalException {
        return manager.optionListById().get(getFkOptionId(manager, executor).asString());
    }
    
    public DestinyPrimitive getFkOptionId(DestinyManager manager,DestinyExecutor executor) throws DestinyGlobalException {
        // Starting from 0 means a domain other than option, FK, FK parent and sys-const FK yields
        // 0.
        DestinyPrimitive fkValue = new DestinyPrimitive(0L);
        long domain = domain().asLong();
        if (domain == SysConstDomain.DOMAIN_OPTION)
        {
            // For an option-domain field, only a positive id_sys_option-pos replaces the 0
            // default.
            if(idSysOptionPos().asLong()>0)
                fkValue = idSysOptionPos();
        }
        else if(domain == SysConstDomain.DOMAIN_FK || domain == SysConstDomain.DOMAIN_FK_PARENT)
        {
            // FK and FK-parent fields use id_sys_option-rel when it is positive; otherwise the
            // field's action is loaded through the executor and that action's option id is used
            // instead.
            if(idSysOptionRel().asLong()>0)
                fkValue = idSysOptionRel();
            else
            {
                SysAction sysAction = new SysAction(null,executor);
                sysAction.getById(idSysAction());
                fkValue = sysAction.idSysOption();
            }
        }
        else if(domain == SysConstDomain.DOMAIN_SYS_CONST_FK)
        {
            // The item is created only to obtain its option name, and the id comes from the
            // manager's options keyed by name.
            SysConstItem sysConstItem = new SysConstItem(null,executor);
            fkValue = manager.optionsListByName().get(sysConstItem.getOptionName()).id();
        }
        return fkValue;
    }
   
    /**
     * Free-row fields are those whose domain key equals DOMAIN_FREE_ROW.
     */
    public boolean isFreeRowField(){
        return this.hasDomain(SysConstDomain.DOMAIN_FREE_ROW, SysFieldConst.DOMAIN_TYPE.DOMAIN);  
    }
    
    /**
     * Numeric here means the domain is DOMAIN_CURRENCY; fieldIsSumableNumeric builds on this
     * check.
     */
    public boolean isNumericField(){
        return this.hasDomain(SysConstDomain.DOMAIN_CURRENCY, SysFieldConst.DOMAIN_TYPE.DOMAIN);
    }
    
    public DestinyPrimitive fieldRelationToShow(){
        return values.getPrimitive("field_relation_to_show");
    }
    
    public void setFieldRelationToShow(DestinyPrimitive field){
        values.setParam("field_relation_to_show",field);
    }
    
    public DestinyPrimitive fieldName()
    {
        return values.getPrimitive("fieldname");
    }
    
    public DestinyPrimitive domain()
    {
        return values.getPrimitive("id_sys_const_item-domain");
    }
    
    public DestinyPrimitive idSysNumerationPath(){
        return values.getPrimitive("id_sys_numeration_path");
    }

    public DestinyPrimitive idSysTableDomainParent()
    {
        return values.getPrimitive("id_sys_table_domain-parent");
    }

    public DestinyPrimitive idSysTableDomainFk()
    {
         return values.getPrimitive("id_sys_table_domain-fk"); 
    }
    
    public DestinyPrimitive freeRowOption(){
        return values.getPrimitive("free_row_option");
    }
    
    public void setFreeRowOption(DestinyPrimitive fro){
        values.setParam("free_row_option",fro);
    }
    
    public DestinyPrimitive externalName(){
        return values.getPrimitive("external_name");
    }
    
    public void setExternalName(DestinyPrimitive externalName){
        values.setParam("external_name",externalName);
    }
    
    public void setDomain(DestinyPrimitive domain)
    {
        values.setParam("id_sys_const_item-domain",domain);
    }
    
    public DestinyPrimitive hide()
    {
        return values.getPrimitive("hide");
    }
    
    public void setHide(DestinyPrimitive hide)
    {
        values.setParam("hide", hide);
    }
    
    /**
     * Needs both the calculated flag and a calc script id; SysFieldExternal.getValue runs the
     * script only when both are present.
     */
    public Boolean isCalculated()
    {
        return values.getPrimitive("calculated").asBoolean() && idSysScriptCalc().hasValue();
    }
    
    public DestinyPrimitive required() 
    {
        return values.getPrimitive("required");
    }
    
    public void setRequired(DestinyPrimitive required)
    {
        values.setParam("required",required);
    }
    
    public DestinyPrimitive defaultValue()
    {
        return values.getPrimitive("default");
    }
    
    public void setDefaultValue(DestinyPrimitive value) {
        values.setParam("default", value);
    }
    
    public DestinyPrimitive idSysScriptCalc(){
        return values.getPrimitive("id_sys_script-calc");
    }
    
    /**
     * Covers FK, FK parent and sys-const FK domains; the option domain, which getFkOptionId also
     * resolves, is not counted here.
     */
    public Boolean isForeignKey(){
        long domain = domain().asLong();
        return domain == SysConstDomain.DOMAIN_FK || domain == SysConstDomain.DOMAIN_FK_PARENT || domain == SysConstDomain.DOMAIN_SYS_CONST_FK;
    }
    
    public Boolean isSysConstForeign(){
        return domain().asLong() == SysConstDomain.DOMAIN_SYS_CONST_FK;
    }
    
    /**
     * Tests whether the id_sys_option key is present, not what value it holds.
     */
    public Boolean isOptionField(){
        return values.hasParameter("id_sys_option");
    }
    
    public DestinyPrimitive idSysNumeration(){
        return values.getPrimitive("id_sys_numeration");
    }
    
    public void setIdSysNumeration(DestinyPrimitive numeration){
        values.setParam("id_sys_numeration",numeration);
    }
    
    /**
     * Presence of id_sys_table_domain-parent decides this, whatever its value.
     */
    public Boolean isTableDomainField(){
        return values.hasParameter("id_sys_table_domain-parent");
    }

    public DestinyPrimitive idSysOption()
    {
        return values.getPrimitive("id_sys_option");
    }
    
    public DestinyPrimitive idSysOptionRel()
    {
        return values.getPrimitive("id_sys_option-rel");
    }
    
    public DestinyPrimitive idSysOptionPos(){
        return values.getPrimitive("id_sys_option-pos");
    }
    
    public DestinyPrimitive idSysConstList()
    {
        return values.getPrimitive("id_sys_const_list");
    }
    
    public void setIdSysOptionRel(DestinyPrimitive idSysOptionRel)
    {
        values.setParam("id_sys_option-rel",idSysOptionRel);
    }
    
    public void setidSysConstList(DestinyPrimitive sysConstList)
    {
        values.setParam("id_sys_const_list", sysConstList);
    }
    
    public Boolean isNotSystemSynchronizable(){
        return values.getPrimitive("do_not_system_synchronize").asBoolean();
    }
    
    public DestinyPrimitive idExternalFieldType(){
        return values.getPrimitive("id_sys_const_list-external_field_type");
    }
    
    public void setIdExternalFieldType(DestinyPrimitive idExternalFieldType)
    {
        values.setParam("id_sys_const_list-external_field_type", idExternalFieldType);
    }
    
    public Boolean isIdent()
    {
        return values.getPrimitive("ident").asBoolean();
    }
    
    public void setIdent(boolean ident)
    {
        values.setParam("ident", new DestinyPrimitive(ident));
    }
    
    public void setNotSumable(boolean notSumable)
    {
        values.setParam("not_sumable", new DestinyPrimitive(notSumable));
    }
    
    /**
     * Uses fieldname when external_name has no value; getExternalSQLName applies the same rule but
     * returns the primitive.
     */
    public String getExternalFieldName()
    {
        return this.externalName().hasValue() ? this.externalName().asString() : this.fieldName().asString();
    }
    
    /**
     * A null item leaves the cache unchanged; otherwise a new SysConstItem is built over the given
     * item's values with this field's executor.
     */
    public void setExternalFieldType(DestinyOption constItem) 
    {
        if(constItem!=null)
            this.externalFieldType = new SysConstItem(constItem.getValues(),executor);
    }
    
    /**
     * The executor argument is used only for the first load; later calls return the cached item
     * even when a different executor is passed or the external type id has changed.
     */
    public SysConstItem getExternalFieldType(DestinyExecutor executor)throws DestinyGlobalException
    {
        if(this.externalFieldType == null){
            this.externalFieldType = new SysConstItem(null, executor);
            this.externalFieldType.get(this.idExternalFieldType());
        }
        return externalFieldType;
    }
    
    /**
     * Returns the name unchanged when the external type text contains NUMERIC, and otherwise asks
     * the data source model for a cast expression. Example: an external type of NUMERIC(10,2)
     * keeps fieldname as given.
     */
    public static String castExternalFieldAsNumeric(DestinyExecutor executor, String fieldname, SysField field){
        if(field.getExternalDefinition().externalType().asString().contains("NUMERIC"))
            return fieldname;
        return executor.getDataSourceModel().castFieldToNumeric(fieldname);
    }
    
    /**
     * A true not_sumable flag overrides the domain; otherwise the result is that of
     * isNumericField.
     */
    public boolean fieldIsSumableNumeric(){
        if(values.getPrimitive("not_sumable").asBoolean())
            return false;
        return this.isNumericField();
    }
    
    public DestinyPrimitive title(){
        return values.getPrimitive("title");
    }
    
    public DestinyPrimitive description(){
        return values.getPrimitive("description");
    }
    
    /**
     * Builds a standalone definition for the id column with domain DOMAIN_ID, not loaded from
     * storage.
     */
    public static SysField getIdField(DestinyExecutor executor){
        SysField idField = new SysField(null,executor);
        idField.setTitle(new DestinyPrimitive("id"));
        idField.setFieldName(new DestinyPrimitive("id"));
        idField.setDomain(new DestinyPrimitive(SysConstDomain.DOMAIN_ID));
        return idField;
    }
    
    /**
     * Same fallback as getExternalFieldName, kept as a DestinyPrimitive for callers that build SQL
     * from it.
     */
    public DestinyPrimitive getExternalSQLName(){
        return this.externalName().hasValue() ? this.externalName() : this.fieldName();
    }

    public DestinyPrimitive idSysScriptNumeration() {
        return values.getPrimitive("id_sys_script-numeration");
    }

    public void setIdSysScriptNumeration(DestinyPrimitive idSysScriptNumeration) {
        values.setParam("id_sys_script-numeration", idSysScriptNumeration);
    }
    
    public Boolean isCurrency(){
        return values.getPrimitive("is_currency").asBoolean();
    }

    public void setIsCurrency(boolean isCurrency){
        values.setParam("is_currency", new DestinyPrimitive(isCurrency));
    }

    public void setDistinctive(DestinyPrimitive distinctive) {
        values.setParam("distinctive", distinctive);
    }
    
    public DestinyPrimitive dontCopy(){
        return values.getPrimitive("dont_copy");
    }

    public void setDontCopy(DestinyPrimitive dontCopy) {
        values.setParam("dont_copy", dontCopy);
    }
    
    /**
     * Indexing is the default, and only a true do_not_create_index turns it off.
     */
    public boolean isIndexed(){
        return !values.getPrimitive("do_not_create_index").asBoolean();
    }
}
