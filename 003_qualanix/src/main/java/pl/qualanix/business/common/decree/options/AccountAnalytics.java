package pl.qualanix.business.common.decree.options;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.business.common.decree.analytics.PredefinedAnalyticsBeh;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * The entity that defines the account analytics
 */
public class AccountAnalytics extends DestinyOption {

    /**
     * Predefined account analytics behaviours, keyed by the analytics id
     */
    public static final Map<Long, PredefinedAnalyticsBeh> predefinedAnalytics = new HashMap<Long, PredefinedAnalyticsBeh>();

    /** stałe dla systemowych kont analitycznych **/

    /**
     * Konto publicznoprawne
     */
    public static final long ROZRACHUNKI_PUBLICZNO_PRAWNE = 8589934605L;

    /**
     * Note: fieldName is not referenced by any method in this class.
     */
    private String fieldName;

    /**
     * Constructor
     * @param data the option data
     * @param executor the executor
     */
    public AccountAnalytics(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }

    /**
     * Loads the option name
     * @return the option name
     */
    @Override
    public String getOptionName()
    {
        return "account_analytics";
    }

    /* ********************************************************************
     * ATTRIBUTES
     * *********************************************************************/

    /**
     * Returns the option id
     * @return the option id
     */
    public DestinyPrimitive idSysOption()
    {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive value)
    {
        values.setParam("id_sys_option", value);
    }

    private SysOption sysOption = null;

    /**
     * Loaded once and cached. setIdSysOption and setSysOption do not reset it.
     */
    public SysOption sysOption() throws DestinyGlobalException
    {
        if (sysOption==null) {
            SysOption value = new SysOption(null, executor);
            value.getById(idSysOption());
            sysOption = value;
        }
        return sysOption;
    }

    /**
     * Returns the analytics behaviour
     * @return the analytics behaviour id
     */
    public DestinyPrimitive idAnalyticsBeh()
    {
        return values.getPrimitive("id_sys_const_list-analytics_beh");
    }

    /**
     * Sets the analytics behaviour
     * @param value the analytics behaviour id
     */
    public void setIdAnalyticsBeh(DestinyPrimitive value)
    {
        values.setParam("id_sys_const_list-analytics_beh", value);
    }

    public void setSysOption(SysOption value)
    {
        values.setParam("id_sys_option", value.id());
    }

    /**
     * Returns the id of the field where the account analytics "number" is stored
     * @return the id of the field
     */
    public DestinyPrimitive idSysFieldNo()
    {
        return this.values.getPrimitive("id_sys_field-no");
    }

    /**
     * Returns the id of the field where the account analytics "name" is stored
     * @return the id of the field
     */
    public DestinyPrimitive idSysFieldName()
    {
        return this.values.getPrimitive("id_sys_field-name");
    }

    /**
     * Sets the id of the field where the account analytics "number" is stored
     * @param value the id of the sys field
     */
    public void setIdSysFieldNo(DestinyPrimitive value) {
        this.values.setParam("id_sys_field-no", value);
    }

    /**
     * Returns the id from the sys field "id_sys_field-from_acc"
     * @return the value of the sys field
     */
    public DestinyPrimitive idSysFieldFromAccount() {
        // Reads the same key as idSysFieldFromAcc, so the two getters always return the same
        // value.
        return this.values.getPrimitive("id_sys_field-from_acc");
    }

    /**
     * Sets the id from the sys field "id_sys_field-from_acc"
     * @param value the id of the analytics field defined in the account
     */
    public void setIdSysFieldAccount(DestinyPrimitive value) {
        // Writes the same key as setIdSysFieldFromAcc, so the two setters are interchangeable.
        this.values.setParam("id_sys_field-from_acc", value);
    }

    /**
     * Cache for the "no" field, used by sysFieldNo only.
     */
    private SysField sysField = null;

    /**
     * Returns the sys field of the number
     * @return the sys field
     * @throws DestinyGlobalException if an error occurs while trying to get the sys field
     */
    public SysField sysFieldNo() throws DestinyGlobalException
    {
        // Loaded once. setIdSysFieldNo does not clear this cache.
        if (sysField==null) {
            SysField value = new SysField(null, executor);
            value.getById(idSysFieldNo());
            sysField = value;
        }
        return sysField;
    }

    private SysField sysFieldName = null;
    /**
     * Returns the sys field of the name
     * @return the sys field
     * @throws DestinyGlobalException if an error occurs while trying to get the sys field
     */
    public SysField sysFieldName() throws DestinyGlobalException
    {
        if (sysFieldName==null) {
            SysField value = new SysField(null, executor);
            value.getById(idSysFieldName());
            sysFieldName = value;
        }
        return sysFieldName;
    }

    private SysField sysFieldAcc = null;
    /**
     * Returns the sys field defined for the analytics
     * @return the sys field
     * @throws DestinyGlobalException if an error occurs while trying to get the sys field
     */
    public SysField sysFieldAcc() throws DestinyGlobalException
    {
        // Cached after the first call. getFieldNameFromAcc does not use this cache and loads the
        // field again each time.
        if (sysFieldAcc==null) {
            SysField value = new SysField(null, executor);
            value.getById(idSysFieldFromAcc());
            sysFieldAcc = value;
        }
        return sysFieldAcc;
    }

    /**
     * Returns the const list id
     * @return the const list id
     */
    public DestinyPrimitive idSysConstList()
    {
        return values.getPrimitive("id_sys_const_list");
    }

    public void setIdSysConstList(DestinyPrimitive value)
    {
        values.setParam("id_sys_const_list", value);
    }

    /**
     * Returns the sys field where the analytics field is stored
     * @return the sys field id
     */
    public DestinyPrimitive idSysFieldFromAcc()
    {
        return values.getPrimitive("id_sys_field-from_acc");
    }

    public void setIdSysFieldFromAcc(DestinyPrimitive value)
    {
        values.setParam("id_sys_field-from_acc", value);
    }

    /**
     * Returns the flag if the number will be cut
     * before the dash sign
     * @return the flag
     */
    public DestinyPrimitive cutDash()
    {
        return values.getPrimitive("cut_dash");
    }

    public void setCutDash(DestinyPrimitive value)
    {
        values.setParam("cut_dash", value);
    }

    /**
     * Returns the name of the analytics
     * @return the name
     */
    public DestinyPrimitive name()
    {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value)
    {
        values.setParam("name", value);
    }

    /**
     * Number of zeros to left fill
     * @return the number of zeros
     */
    public DestinyPrimitive zerosToFill()
    {
        return values.getPrimitive("zeros_to_fill");
    }

    public void setZerosToFill(DestinyPrimitive value)
    {
        values.setParam("zeros_to_fill", value);
    }

    /* ********************************************************************
     * METHODS
     * *********************************************************************/

    /**
     * Method for checking if it is predefined account analytics id
     * @param idAnalytics - id(sys_const_list) of account analytics that exists in account base
     * @return true if the analytics is predefined
     */
    public static boolean hasPredefinedAnalytics(long idAnalytics) {
		// The long key is autoboxed to Long so it can match the map's keys. The result is false
		// for every id until the map has been filled.
		return  predefinedAnalytics.containsKey(idAnalytics);
	}

    /**
     * Returns the analitics field name connected with given id
     * @param id the analytics id
     * @param executor the executor
     * @return the field name, empty if the id is not filled
     * @throws DestinyGlobalException if an error occurs while trying to load the analytics
     */
    public static String getAnaliticsFieldName(DestinyPrimitive id, DestinyExecutor executor) throws DestinyGlobalException
    {
        //sanity check
        if(id == null) return "";
        // A null or empty id returns an empty string without touching the database.
        if(!id.hasValue()) return "";
        AccountAnalytics anal = new AccountAnalytics(null, executor);
        anal.getById(id);
        // Each call loads the analytics and then its field, which means two lookups per call.
        return anal.getFieldNameFromAcc();
    }

    /**
     * Returns the field name for the current analytics
     * @return the sys field name
     * @throws DestinyGlobalException if an error occurs while trying to get the sys field
     */
    public String getFieldNameFromAcc() throws DestinyGlobalException
    {
        // Loads the field fresh on every call, so it reflects the current id_sys_field-from_acc
        // value.
        SysField field = new SysField(null, executor);
        field.getById(idSysFieldFromAcc());
        return field.fieldName().asString();
    }
}
