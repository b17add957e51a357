/*
 * Account record kept in DestinyOption's values map: each attribute getter and setter reads or
 * writes one key. Each related record (definition, currency, organization, activity, account type)
 * is loaded by its id on first request and then cached in a field. The id setters and the object
 * setters only write the id key and leave any cached related object as it is. findByElements loads
 * a single match into this instance, while the two select methods return a map of accounts keyed
 * by id. equals and hashCode both go by the id's string form, and a static helper maps an
 * account-type id to its acc-type id.
 */
package pl.qualanix.business.common.decree.options;

import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.decree.DecreeUtils;
import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.sysconst.SysConstAccType;
import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * The constants below are fixed long ids of system accounts; the related-object fields further
 * down start null and are filled on first access.
 */
public class Account extends DestinyOption
{

    /** stałe dla systemowych kont **/

    /** Konto Vat Naliczony */
    public static final long VAT_NALICZONY_221 = 8589934596L;

    /** Konto vat należny */
    public static final long VAT_NALEZNY_222 = 8589934597L;
    
    /**
     * Two more system account ids, declared with the same long type as the VAT ids above.
     */
    public static final long VAT_NALICZONY_PRZYSZLY_223 = 8589934623L;
    public static final long VAT_NALEZNY_PRZYSZLY_224 = 8589934624L;

    public static final long POZOSTALE_KOSZTY_409 = 8589934605L;
    
    public static final long VAT_BEZ_PRAWA_404_05 = 8589934630L;
    public static final long VAT_BEZ_PRAWA_MIESZANA_404_06 = 8589934631L;
    
    
	/**
     * Konto publicznoprawne
     */
    public static final long ROZRACHUNKI_PUBLICZNO_PRAWNE_220 = 8589934595L;

    public static final long POZOSTALE_PRZYCHODY_OPERACYJNE_761 = 8589934608L;

    public static final long PRZYCHODY_Z_TYTULU_ZAOKRAGLEN_761_99 = 8589934675L;

    public static final long POZOSTALE_KOSZTY_OPERACYJNE_762 = 8589934619L;

    public static final long KOSZTY_Z_TYTULU_ZAOKRAGLE_762_99 = 8589934676L;

    public static final long OBOWIAZKOWE_OBCIAZENIA_PODATKOWE_870 = 8589934651L;

    public static final long SRODKI_W_DRODZE_Z_KASY_149_01 = 8589934653L;

    public static final long SRODKI_W_DRODZE_Z_BANKU_149_02 = 8589934654L;
    
    public static final long ROZLICZENIE_EW_PRZEB_POJAZD_640_02 = 8589934660L;

    public static final long ROZLICZENIE_WYNIKU_FINANSOWEGO_820 = 8589934671L;

    public static final long WYNIK_FINANSOWY_860 = 8589934672L;

	/**
	 * Passes data and executor straight to DestinyOption; the lazy loaders here build their
	 * related objects with null data and the same executor, then fill them with getById.
	 */
	public Account(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}

    @Override
    public String getOptionName()
    {
        return "account";
    }

    /* ********************************************************************
     * ATRIBUTES
     * *********************************************************************/
    /**Relacja do definicji konta*/
    public DestinyPrimitive idAccountDef()
    {
        return values.getPrimitive("id_account_def");
    }

    public void setIdAccountDef(DestinyPrimitive value)
    {
        values.setParam("id_account_def",value);
    }

    /**Definicja konta z której wywodzi sie konkretne konto*/
    private AccountDef accountDef = null;
    /**
     * Loads the definition by idAccountDef() on the first call only and keeps it; later calls
     * return the same object even if setIdAccountDef or setAccountDef changed the id in between,
     * so set the id before the first call.
     */
    public AccountDef accountDef() throws DestinyGlobalException
    {
        if(accountDef==null)
        {
            AccountDef value = new AccountDef(null,executor);
            value.getById(idAccountDef());
            accountDef = value;
        }
        return accountDef;
    }

    /**Nazwa angielska*/
    public DestinyPrimitive nameEn()
    {
        return values.getPrimitive("name_en");
    }

    public void setNameEn(DestinyPrimitive value)
    {
        values.setParam("name_en",value);
    }

    /**
     * Stores only the definition's id; the accountDef field is not touched, so an already cached
     * definition is still what accountDef() returns.
     */
    public void setAccountDef(AccountDef value)
    {
        values.setParam("id_account_def",value.id());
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

    /**Numer konta jako string*/
    public DestinyPrimitive formatedNo()
    {
        return values.getPrimitive("formated_no");
    }

    public void setFormatedNo(DestinyPrimitive value)
    {
        values.setParam("formated_no",value);
    }

    /**Relacja do walut*/
    public DestinyPrimitive idCurrency()
    {
        return values.getPrimitive("id_currency");
    }

    public void setIdCurrency(DestinyPrimitive value)
    {
        values.setParam("id_currency",value);
    }

    /**Waluta*/
    private Currency currency = null;
    /**
     * Same caching as accountDef(): one load by idCurrency() on first use, reused by every later
     * call.
     */
    public Currency currency() throws DestinyGlobalException
    {
        if(currency==null)
        {
            Currency value = new Currency(null,executor);
            value.getById(idCurrency());
            currency = value;
        }
        return currency;
    }

    public void setCurrency(Currency value)
    {
        values.setParam("id_currency",value.id());
    }

    /**Relacja do organizacji*/
    public DestinyPrimitive idOrganization()
    {
        return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value)
    {
        values.setParam("id_organization",value);
    }

    /**Organizacja*/
    private Organization organization = null;
    /**
     * One load by idOrganization() on first use; setOrganization afterwards changes the stored id
     * but not this cached object.
     */
    public Organization organization() throws DestinyGlobalException
    {
        if(organization==null)
        {
            Organization value = new Organization(null,executor);
            value.getById(idOrganization());
            organization = value;
        }
        return organization;
    }

    public void setOrganization(Organization value)
    {
        values.setParam("id_organization",value.id());
    }

    /**Nazwa konta*/
    public DestinyPrimitive name()
    {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value)
    {
        values.setParam("name",value);
    }

    /**Relacja do aktywności*/
    public DestinyPrimitive idActivity()
    {
        return values.getPrimitive("id_activity");
    }

    public void setIdActivity(DestinyPrimitive value)
    {
        values.setParam("id_activity",value);
    }

    /**Aktywność*/
    private Activity activity = null;
    /**
     * One load by idActivity() on first use, then the cached Activity is returned.
     */
    public Activity activity() throws DestinyGlobalException
    {
        if(activity==null)
        {
            Activity value = new Activity(null,executor);
            value.getById(idActivity());
            activity = value;
        }
        return activity;
    }

    public void setActivity(Activity value)
    {
        values.setParam("id_activity",value.id());
    }

    /**Relacja do typy konta(np. podatkowe, bilansowe)*/
    public DestinyPrimitive idAccountType()
    {
        // The key carries the sys_const_list prefix, and setAccountType writes the same key, so
        // both setters feed what accountType() loads.
        return values.getPrimitive("id_sys_const_list-account_type");
    }

    public void setIdAccountType(DestinyPrimitive value)
    {
        values.setParam("id_sys_const_list-account_type",value);
    }

    /**Relacja do rodzaju konta (acc_type)*/
    public DestinyPrimitive idAccType()
    {
        return values.getPrimitive("id_sys_const_list-acc_type");
    }

    public void setIdAccType(DestinyPrimitive value)
    {
        values.setParam("id_sys_const_list-acc_type",value);
    }

    /**
     *  Relacja do systemowych ciągów
     */
    public DestinyPrimitive idAccountVar()
    {
        // Prefers the plain id_account_var key when it has a value and falls back to the
        // sys_const_list key; a record holding only id_sys_const_list-account_var = 5 therefore
        // returns 5.
        if(values.getPrimitive("id_account_var").hasValue()) {
            return values.getPrimitive("id_account_var");
        }
        return values.getPrimitive("id_sys_const_list-account_var");
    }

    public void setIdAccountVar(DestinyPrimitive value)
    {
        // Writes the value under both keys so idAccountVar() returns it whichever branch it takes.
        values.setParam("id_sys_const_list-account_var",value);
        values.setParam("id_account_var",value);
    }
    
    /**Typ konta wczytany na podstawie id_account_type*/
    private SysConstAccountType accountType = null;
    /**
     * Loaded once by idAccountType() and cached; later changes through setIdAccountType or
     * setAccountType do not reload it.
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
    /**
     * Find account by the elements
     * @param organization the organization to filter by
     * @param accountDef the account def to filter by
     * @param elementsToFindBy the elements that will be added to the join clause and their values will be used to filter by the id_row, id_account_analytics and the id_sys_option
     * @throws DestinyGlobalException if an error occurs while trying to execute the statement
     */
    public void findByElements(Organization organization, AccountDef accountDef, List<AccountElem> elementsToFindBy) throws DestinyGlobalException
    {
        // counter numbers the join aliases, so two elements produce ae0 and ae1 and each join gets
        // its own alias.
        int counter = 0;
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        StringBuilder sb = new StringBuilder();
        sb.append("select a.id as id from account a ");
        for(AccountElem accountElem: elementsToFindBy)
        {
            String tableAppendix = "ae" + counter;
            // One inner join per element, with all three conditions on the join itself: an account
            // is kept only if, for every given element, it has an account_elem row with the same
            // option, row and analytics ids.
            sb.append(" join account_elem ").append(tableAppendix).append(" on a.id = ").append(tableAppendix).append(".id_account ");
            sb.append(" and ").append(tableAppendix).append(".id_sys_option = ").append(accountElem.idSysOption().asString());
            sb.append(" and ").append(tableAppendix).append(".id_row = ").append(accountElem.idRow().asString());                        
            sb.append(" and ").append(tableAppendix).append(".id_account_analytics = ").append(accountElem.idAccountAnalytics().asString());
            counter++;
        }
        // Restricts to accounts of the given definition and organization whose status is not 2;
        // with an empty element list no joins are added, so any such account matches.
        sb.append(" where a.id_account_def = ");
        sb.append(accountDef.id().asString());
        sb.append(" and a.status <> 2 ");
        sb.append(" and a.id_organization = ");
        sb.append(organization.id().asString());

        DestinyMap result = statement.executeSelectSQL(sb.toString(), "id");
        // Only the first returned id is used; when nothing matches, getById is not called and this
        // object keeps whatever data it already had.
        if (result.size() > 0) {
            DestinyPrimitive id = result.getValuesAsArray().getMap(0).getPrimitive("id");
            this.getById(id);
        }
    }

    /**
     * Select all of the accounts with the specified value type
     * @param valueType the value type of the accounts
     * @return the accounts mapped by id
     * @throws DestinyGlobalException if an error occurs while trying to execute the statement
     */
    public Map<Long, Account> selectByValueType(DestinyPrimitive valueType) throws DestinyGlobalException
    {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // DecreeUtils turns the single value type into the array of account types it covers, and
        // the where clause keeps accounts whose account_type is in that array.
        DestinyArray accountTypes = DecreeUtils.getAccountTypesForValueType(valueType.asLong());
        whereBuilder.isIn("account_type", accountTypes);
        return this.getByFieldsAsMapById(whereBuilder);
    }

    /**
     * Select all of the accounts with the specified account variety
     * @param accountValArray the account variety
     * @return the accounts mapped by id
     * @throws DestinyGlobalException if an error occurs while trying to execute the statement
     */
    public Map<Long, Account> selectByAccountVar(DestinyArray accountValArray) throws DestinyGlobalException
    {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // Filters on the account_var column with an in-list built from the given array; the result
        // map is keyed by account id.
        whereBuilder.isIn("account_var", accountValArray);
        return this.getByFieldsAsMapById(whereBuilder);
    }

    /* ********************************************************************
     * UTILS
     * *********************************************************************/

     /**
     * Compares the accounts by their ids
     * @param o the object to compare with
     * @return true if both accounts have the same id
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Account account = (Account) o;

        // Ids are compared through asString(), so two accounts with the same id text are equal
        // whatever their other fields hold; a null id on this side matches only a null id on the
        // other.
        if (id() != null ? !id().asString().equals(account.id().asString()) : account.id() != null) return false;

        return true;
    }

    /**Relacja do procedury*/
    public DestinyPrimitive idTaskPrototype()
    {
        return values.getPrimitive("id_task_prototype");
    }

    public void setIdTaskPrototype(DestinyPrimitive value)
    {
        values.setParam("id_task_prototype",value);
    }

    /**
     * Returns the hash code of the account id
     * @return the hash code
     */
    @Override
    public int hashCode()
    {
        // Hashes the same id string that equals compares, so equal accounts share a hash code; a
        // null id gives 0.
        return id() != null ? id().asString().hashCode() : 0;
    }
    /**Zwraca jaki typ konta*/
    public static DestinyPrimitive getAccTypeByAccountType(DestinyPrimitive idAccountType) {

    	// Each branch maps one SysConstAccountType constant to the SysConstAccType constant of the
    	// same name; any other id falls through to null, so callers get null for types outside
    	// these four.
    	if(idAccountType.asLong()==SysConstAccountType.BILANSOWO_PODATKOWY) {
    		return new DestinyPrimitive(SysConstAccType.BILANSOWO_PODATKOWY);
    	}else
    	if(idAccountType.asLong()==SysConstAccountType.BILANSOWY) {
    		return new DestinyPrimitive(SysConstAccType.BILANSOWY);
    	}else
    	if(idAccountType.asLong()==SysConstAccountType.PODATKOWY) {
    		return new DestinyPrimitive(SysConstAccType.PODATKOWY);
    	}else
    	if(idAccountType.asLong()==SysConstAccountType.POZABIL) {
    		return new DestinyPrimitive(SysConstAccType.POZABIL);
    	}
    	
    	return null;
    }
 }
