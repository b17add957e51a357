/*
 * Account definition record kept in DestinyOption's values map, with a getter and setter per key
 * and cached loading of its account variety and account type. analytics() turns the "analytics"
 * array held in the values into loaded AccountAnalytics objects. getAllByAccNo indexes every
 * definition by number, and nameEn chooses between the stored name and an English translation
 * based on a configuration value.
 */
package pl.qualanix.business.common.decree.options;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.business.common.sysconst.SysConstAccountVar;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysTranslate;
import pl.qualanix.lib.option.definitions.sysconst.SysConstLanguage;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class AccountDef extends DestinyOption
{
    /**
     * Option id passed to SysTranslate in nameEn to name the option whose translated field is
     * looked up.
     */
    static final Long ID_OPTION		= 8589934619L;
    public static final String ACCOUNT_NUMBER_SEPARATOR = "-";
    public static final String ACCOUNT_NAME_SEPARATOR = " - ";
    
    public enum ACCOUNT_TYPE{WN,MA};
    public enum ACCOUNT_TYPE_CT_DT{DT,CT};
    
    public AccountDef(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }

    @Override
    public String getOptionName()
    {
        return "account_def";
    }

    /* ********************************************************************
     * ATRIBUTES
     * *********************************************************************/
    /**Relacja do listy kont(id_sys_const_list)*/
    public DestinyPrimitive idListAccount()
    {
        return values.getPrimitive("id_sys_const_list-list_account");
    }

    public void setIdListAccount(DestinyPrimitive value)
    {
        values.setParam("id_sys_const_list-list_account",value);
    }

    /**Data do*/
    public DestinyPrimitive dateTo()
    {
        return values.getPrimitive("date_to");
    }

    public void setDateTo(DestinyPrimitive value)
    {
        values.setParam("date_to",value);
    }

    /**Numer konta*/
    public DestinyPrimitive number()
    {
        return values.getPrimitive("number");
    }

    public void setNumber(DestinyPrimitive value)
    {
        values.setParam("number",value);
    }

    /**Wyformatowany numer*/
    public DestinyPrimitive formatedNo()
    {
        return values.getPrimitive("formated_no");
    }

    public void setFormatedNo(DestinyPrimitive value)
    {
        values.setParam("formated_no",value);
    }

    /**Relacja do systemowych ciagow*/
    public DestinyPrimitive idAccountVar()
    {
    	// Same fallback as in Account: the plain id_account_var key wins when it has a value,
    	// otherwise the sys_const_list key is read.
    	if(values.getPrimitive("id_account_var").hasValue()) {
    		return values.getPrimitive("id_account_var");
    	}
    	
        return values.getPrimitive("id_sys_const_list-account_var");
    }

    public void setIdAccountVar(DestinyPrimitive value)
    {
        // Both keys get the value so idAccountVar() returns it whichever branch it takes.
        values.setParam("id_sys_const_list-account_var",value);
        values.setParam("id_account_var",value);
    }
    private SysConstAccountVar accountVar = null;
    /**
     * Loaded once by idAccountVar() and cached; a later setIdAccountVar does not reload it.
     */
    public SysConstAccountVar accountVar() throws DestinyGlobalException
    {
        if(accountVar==null)
        {
            SysConstAccountVar value = new SysConstAccountVar(null,executor);
            value.getById(idAccountVar());
            accountVar = value;
        }
        return accountVar;
    }

    /**Data od*/
    public DestinyPrimitive dateFrom()
    {
        return values.getPrimitive("date_from");
    }

    public void setDateFrom(DestinyPrimitive value)
    {
        values.setParam("date_from",value);
    }

    /**Nazwa*/
    public DestinyPrimitive name()
    {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value)
    {
        values.setParam("name",value);
    }

    /**
     * Writes the key that analytics() reads back as an array of maps, each with an
     * id_account_analytics entry.
     */
    public void setAnalytics(DestinyPrimitive value)
    {
        values.setParam("analytics",value);
    }

    /**Relacja do typu konta*/
    public DestinyPrimitive idAccountType()
    {
        return values.getPrimitive("id_sys_const_list-account_type");
    }

    public void setIdAccountType(DestinyPrimitive value)
    {
        values.setParam("id_sys_const_list-account_type",value);
    }

    /**Typ konta wczytany na podstawie id_account_type*/
    private SysConstAccountType accountType = null;
    /**
     * Loaded once by idAccountType() and cached for the life of this object.
     */
    public SysConstAccountType accountType() throws DestinyGlobalException
    {
        if(accountType==null)
        {
            SysConstAccountType value = new SysConstAccountType(null,executor);
            value.getById(idAccountType());
            accountType = value;
        }
        return accountType;
    }

    /**set SysConstAccountType*/
    public void setAccountType(SysConstAccountType value)
    {
        values.setParam("id_sys_const_list-account_type",value.id());
    }

    /* ********************************************************************
     * SELECTS
     * *********************************************************************/
    /** Select all Analytics field for this Account definition */
    public List<AccountAnalytics> analytics() throws DestinyGlobalException
    {
    	// Builds a new list on every call with one getById per entry, in array order, so nothing
    	// is cached; an empty analytics array yields an empty list.
    	List<AccountAnalytics> analytics = new ArrayList<AccountAnalytics>();
    	DestinyArray analyticsArray = this.values.getArrayParam("analytics");
    	DestinyPrimitive analyticsId;
    	AccountAnalytics analyticsObj;
    	for(int i = 0; i < analyticsArray.size(); i++){
    		analyticsId = analyticsArray.getMap(i).getPrimitive("id_account_analytics");
    		analyticsObj = new AccountAnalytics(null,executor);
    		analyticsObj.getById(analyticsId);
    		analytics.add(analyticsObj);
    	}
    	
        return analytics;
    }

    /* ********************************************************************
     * UTILS
     * *********************************************************************/

    public static Map<String, AccountDef> getAllByAccNo(DestinyExecutor executor) throws DestinyGlobalException
    {
        AccountDef option = new AccountDef(null, executor);
        List<AccountDef> allList = option.getAll();
        Map<String, AccountDef> result = new HashMap<String, AccountDef>(allList.size());
        for(AccountDef def : allList)
        {
            // Keyed by number().asString(); if two definitions share a number, the one later in
            // getAll() order replaces the earlier one.
            result.put(def.number().asString(), def);
        }
        return result;
    }

    public DestinyObject nameEn(DestinyUserContext context) throws DestinyGlobalException {
        // Reads configuration parameter 23; when its value is false the plain name is returned and
        // no translation is looked up.
        SysConfig isEnglish = context.manager.getConfiguration().getParam(23L, executor);
        if (!isEnglish.value().asBoolean()) return name();

        // Looks up the English translation of the name field for this definition's id under option
        // ID_OPTION.
        DestinyPrimitive translation = SysTranslate.getFieldTranslation(context, executor, new DestinyPrimitive(ID_OPTION),id(), new DestinyPrimitive(SysConstLanguage.ENGLISH), "name");
        // An empty translation falls back to name(), so the caller still gets the stored name
        // whenever no translation exists.
        if (!translation.hasValue()) return name();

        return translation;
    }
}
