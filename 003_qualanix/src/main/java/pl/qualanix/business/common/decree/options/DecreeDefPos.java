package pl.qualanix.business.common.decree.options;

import pl.qualanix.business.common.decree.domains.TableDomainDecreeDefPosAnalytics;
import pl.qualanix.business.common.sysconst.SysConstDecreeDefType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainLogicalValue;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * SysOption : DecreeDefPos
 * Wpisy powiązane z definicją dekretu.
 *
 */
public class DecreeDefPos extends DestinyOption {

	@Override
	public String getOptionName()
	{
		// Name under which this option's definition is identified; it must match the option name
		// used for these records.
		return "decree_def_pos";
	}
	
	/**
	 * Referencja do obiektu SysOption 
     * Wymaga podania: <ul>
     *  <li>executor
     * </ul>
	 * @param data
	 * @param executor
	 */
	public DecreeDefPos( DestinyMap data, DestinyExecutor executor  )
	{
		super( data, executor );
	}
	
	/**
	 * Warunek wyrażony na postaci tablicy zmiennych decyzyjnych operator_sql>condition
	 * @return
	 */
	public TableDomainLogicalValue condition()
	{
		// Builds a new wrapper over the condition array on every call; nothing is cached here.
		return new TableDomainLogicalValue( values.getArrayParam( "condition" ), executor );
	}
	public void setCondition( DestinyPrimitive value )
	{
		this.values.setParam( "condition", value );
	}

	/**
	 * Globalna suma dla wartości dt/ct danego wpisu / sumowanie pozycji ze wszystkich rekordów / domyślnie sumowane są pozycje w ramach jednego wiersza
	 * @return
	 */
	public DestinyPrimitive sumByAcc()
	{
		return this.values.getPrimitive( "sum_by_acc" );
	}
	public void setSumByAcc( DestinyPrimitive value )
	{
		this.values.setParam( "sum_by_acc", value );
	}

	/**
	 * Id warunku / akcji - ma znaczenie tylko wtedy gdy rozszerzenie jest warunkiem a nie zależnością.
	 * @return
	 */
	public DestinyPrimitive idSysOption()
	{
		return this.values.getPrimitive( "id_sys_option" );
	}
	public void setIdSysOption( DestinyPrimitive value )
	{
		this.values.setParam( "id_sys_option", value );
	}

	/**
	 * SqlWhere dla rozszerzenia
	 * @return
	 */
	public DestinyPrimitive extOptionSql()
	{
		return this.values.getPrimitive( "ext_option_sql" );
	}
	public void setExtOptionSql( DestinyPrimitive value )
	{
		this.values.setParam( "ext_option_sql", value );
	}

	/**
	 * Pole o postaci x={$nazwa_pola} - do wykorzystania w pozostałych polach dotyczących konta dekretów/pozycji. 
	 * @return
	 */
	public DestinyPrimitive description()
	{
		return this.values.getPrimitive( "description" );
	}
	
	/**
	 * Znak kwoty, true - odwracamy / false - pozostawiamy bez zmian
	 * @return
	 */
	public DestinyPrimitive changeSign()
	{
		return this.values.getPrimitive( "change_sign" );
	}
	public void setChangeSign( DestinyPrimitive value )
	{
		this.values.setParam( "change_sign", value );
	}

	/**
     * Opis pozycji
     * 
	 * @param value
	 */
	public void setDescription( DestinyPrimitive value )
	{
		this.values.setParam( "description", value );
	}
	
	/**
	 * Skrypt zwraca wartość pozycji dekretu
	 * @return
	 */
	public DestinyPrimitive decreeScript()
	{
		return this.values.getPrimitive( "decree_script" );
	}
	
	/**
	 * Bezpośredni skrypt dotyczący id konta dt
	 * @return
	 */
	public DestinyPrimitive accountDtScriptDirect()
	{
		return this.values.getPrimitive( "account_dt_script_direct" );
	}
	public void setAccountDtScriptDirect( DestinyPrimitive value )
	{
		this.values.setParam( "account_dt_script_direct", value );
	}

	/**
	 * Bezpośredni skrypt dotyczący id konta ct
	 * @return
	 */
	public DestinyPrimitive accountCtScriptDirect()
	{
		return this.values.getPrimitive( "account_ct_script_direct" );
	}
	public void setAccountCtScriptDirect( DestinyPrimitive value )
	{
		this.values.setParam( "account_ct_script_direct", value );
	}

	/**
	 * Pole ID powiązania pozycji dekretu - skrypt zwraca ID pozycji powiązanej
	 * @return
	 */
	public DestinyPrimitive decreePosRelIdScript()
	{
		return this.values.getPrimitive( "decree_pos_rel_id_script" );
	}
	public void setDecreePosRelIdScript( DestinyPrimitive value )
	{
		this.values.setParam( "decree_pos_rel_id_script", value );
	}

	/**
	 * Pole value powiązania pozycji dekretu - skrypt zwraca wartość pozycji dekretu powiązanej
	 * @return
	 */
	public DestinyPrimitive decreePosRelValueScript()
	{
		return this.values.getPrimitive( "decree_pos_rel_value_script" );
	}
	public void setDecreePosRelValueScript( DestinyPrimitive value )
	{
		this.values.setParam( "decree_pos_rel_value_script", value );
	}
	
	/**
	 * Zwraca id powiązania pozycji dekretu
     *
	 * @param row
	 * @param rowOptionDef
	 * @return
	 * @throws DestinyGlobalException 
	 */
    public DestinyPrimitive getDecreePosRelId(DestinyUserContext usercontext, DestinyMap row, SysOption rowOptionDef) throws DestinyGlobalException
    {
        // Without a script, or when the substituted text is null or empty, the result is 0 rather
        // than null, so callers always get a numeric id.
        if ( decreePosRelIdScript().hasValue() )
        {
        	MnemonicProvider mp = new MnemonicProvider();
			String idDecreePosRel = mp.replaceMnemonics( decreePosRelIdScript().asString(),
					row, rowOptionDef, usercontext.manager, usercontext.getDataProvider().getExecutor(), new DestinyPrimitive("") );
			
        	if ( idDecreePosRel != null && !"".equals(idDecreePosRel) )
        	{
        		return new DestinyPrimitive( idDecreePosRel );
        	}
        }
        return new DestinyPrimitive( 0 );
    }
    
	/**
	 * Zwraca wartość value powiązania pozycji dekretu
     *
	 * @param row
	 * @param rowOptionDef
	 * @return
	 * @throws DestinyGlobalException 
	 */
    public DestinyPrimitive getDecreePosRelValue(DestinyUserContext usercontext, DestinyMap row, SysOption rowOptionDef) throws DestinyGlobalException
    {
        if ( decreePosRelValueScript().hasValue() )
        {
        	MnemonicProvider mp = new MnemonicProvider();
			String value = mp.replaceMnemonics( decreePosRelValueScript().asString(),
					row, rowOptionDef, usercontext.manager, usercontext.getDataProvider().getExecutor(), new DestinyPrimitive("") );
			
			// A null or empty substitution result falls back to 0, the same as the id variant.
			if ( value != null && !"".equals(value) )
        	{
        		return new DestinyPrimitive( value );
        	}
        }
        return new DestinyPrimitive( 0 );
    }
    
	/**
	 * Rodzaj powiązania pozycji dekretu
	 * @return
	 */
	public DestinyPrimitive idDecreePosRelType()
	{
		return this.values.getPrimitive( "id_sys_const_list-decree_pos_rel_type" );
	}
	public void setIdDecreePosRelType( DestinyPrimitive value )
	{
		this.values.setParam( "id_sys_const_list-decree_pos_rel_type", value );
	}
    
    /**
     * Zwraca konto wskazane przez skrypt; przy błędzie - puste konto
     * @param usercontext
     * @param accountScript
     * @param row
     * @param rowOptionDef
     * @return
     * @throws DestinyGlobalException
     */
    public Account getAccountFromScript( DestinyUserContext usercontext, DestinyPrimitive accountScript, DestinyMap row, SysOption rowOptionDef ) throws DestinyGlobalException
    {
    	MnemonicProvider mp = new MnemonicProvider();
        DestinyPrimitive idAcc = new DestinyPrimitive( mp.getMnemonic( accountScript.asString(), row, rowOptionDef, usercontext.manager, executor, new DestinyPrimitive("") ) );
        
        // Any exception from converting the script result or loading the account ends here with a
        // fresh empty Account, so a partly loaded one is never returned.
        try{
            Account ret = new Account( null, usercontext.getDataProvider().getExecutor() );
            Long idAccount = idAcc.asLong();
        	// Ids of 0 or less skip the lookup, so the account comes back empty without touching
        	// the database.
        	if ( idAccount > 0 ){ ret.getById( new DestinyPrimitive(idAccount) ); }
        	return ret;
        }
        catch( Exception e ) { }
        
        return new Account( null, usercontext.getDataProvider().getExecutor()  );
    }
	
	public void setDecreeScript( DestinyPrimitive value )
	{
		this.values.setParam( "decree_script", value );
	}
	
	/**
	 * Skrypt - identyfikacja konta dla dt
	 * @return
	 */
	public DestinyPrimitive accountDtScript()
	{
		return this.values.getPrimitive( "account_dt_script" );
	}
	public DestinyPrimitive accountCtScript()
	{
		return this.values.getPrimitive( "account_ct_script" );
	}

	
	/**
	 * Typ tworzonego konta
	 * @return
	 */
	public DestinyPrimitive idAccountType()
	{
		return this.values.getPrimitive( "id_sys_const_list-account_type" );
	}
	public void setIdAccountType( DestinyPrimitive value )
	{
		this.values.setParam( "id_sys_const_list-account_type", value );
	}

	/**
	 * Identyfikator rodzaju dekretu
	 * @return
	 */
	public DestinyPrimitive idDecreeDefType()
	{
		return this.values.getPrimitive( "id_sys_const_list-decree_def_type" );
	}
	public void setIdDecreeDefType( DestinyPrimitive value )
	{
		this.values.setParam( "id_sys_const_list-decree_def_type", value );
	}
	
	/**
	 * Zachowanie dekretów typu dekreta - pola podstawowe / standardowe powiązanie dekretów
	 * @return
	 */
	public DestinyPrimitive idDecreeBehavior()
	{
		return this.values.getPrimitive( "id_sys_const_list-decree_beh" );
	}
	public void setIdDecreeBehavior( DestinyPrimitive value )
	{
		this.values.setParam( "id_sys_const_list-decree_beh", value );
	}
	
	/**
	 * Zmienna przechowująca odwołanie do obiektu rodzaju dekretu
	 */
	private SysConstDecreeDefType decreeDefType = null;
	
	public SysConstDecreeDefType decreeDefType() throws DestinyGlobalException
	{
		// Loaded once from the stored id on first use. Setting a new id afterwards changes only
		// the stored value, not the cached object.
		if ( decreeDefType == null )
		{
			SysConstDecreeDefType value = new SysConstDecreeDefType( null, executor );
			// The lookup runs even when no type id is set; the resulting object is cached either
			// way.
			value.getById( idDecreeDefType() );
			
			decreeDefType = value;
		}
		return decreeDefType;
	}
	
	public void setDecreeDefType( SysConstDecreeDefType value )
	{
		// Stores only the id of the given object; a cache already filled by decreeDefType() keeps
		// its earlier object.
		this.values.setParam( "id_sys_const_list-decree_def_type", value.id() );
	}

	/**
	 * Identyfikator zmiennej dekretu
	 * @return
	 */
	public DestinyPrimitive idDecreeVariable()
	{
		return this.values.getPrimitive( "id_decree_variable" );
	}
	public void setIdDecreeVariable( DestinyPrimitive value )
	{
		this.values.setParam( "id_decree_variable", value );
	}
	
	/**
	 * Zmienna przechowująca odwołanie do obiektu zmiennej dekretu
	 */
	private DecreeVariable decreeVariable = null;
	
	public DecreeVariable decreeVariable() throws DestinyGlobalException
	{
		// Loaded once on first use; setIdDecreeVariable and setDecreeVariable afterwards do not
		// replace the cached object.
		if ( decreeVariable == null )
		{
			DecreeVariable value = new DecreeVariable( null, executor );
			value.getById( idDecreeVariable() );
			
			decreeVariable = value;
		}
		return decreeVariable;
	}
	
	public void setDecreeVariable( DecreeVariable value )
	{
		this.values.setParam( "id_decree_variable", value.id() );
	}
	
	/**
	 * Konto definicji dotyczące todziel dla dt
	 * @return
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive idAccountDefDt( SysOption optionDef, DestinyMap data, DestinyManager manager ) throws DestinyGlobalException
	{
		DestinyPrimitive idAccount = this.values.getPrimitive( "id_account_def_dt" );
		
		// The script overrides the stored id_account_def_dt only when it yields a positive id. For
		// example, a script result of 0 or -3 leaves the stored id in place.
		if ( accountDtScript().hasValue() )
		{
			MnemonicProvider mp = new MnemonicProvider();
	        DestinyPrimitive idAccDef = new DestinyPrimitive( mp.getMnemonic( accountDtScript().asString(),
        		data, optionDef, manager, executor, new DestinyPrimitive( "" ) ) );
	        if ( idAccDef.asLong()>0 )
	        {
	        	idAccount = idAccDef;
	        }
		}
        
		return idAccount;
	}
	public void setIdAccountDefDt( DestinyPrimitive value )
	{
		this.values.setParam( "id_account_def_dt", value );
	}
	
	/**
	 * Zmienna przechowująca odwołanie do obiektu definicji konta
	 */
	public AccountDef accountDefDt = null;
	
	public AccountDef accountDefDt( SysOption optionDef, DestinyMap data, DestinyManager manager ) throws DestinyGlobalException
	{
		// The first call resolves the id with the given optionDef, data and manager and caches the
		// result. Later calls return that object whatever arguments they pass, and setAccountDefDt
		// or setIdAccountDefDt do not reset it.
		if ( accountDefDt == null )
		{
			AccountDef value = new AccountDef( null, executor );
			// The id passed here may come from the dt account script, so the cached definition can
			// differ from the stored id_account_def_dt.
			value.getById( idAccountDefDt(optionDef, data, manager ) );
			
			accountDefDt = value;
		}
		return accountDefDt;
	}
	
	public void setAccountDefDt( AccountDef value )
	{
		this.values.setParam( "id_account_def_dt", value.id() );
	}
	
	/**
	 * Pozycja dekretu - definicja dokumentów potomnych
	 * @return
	 */
	public DestinyPrimitive idDecreeDefItem()
	{
		return this.values.getPrimitive( "id_decree_def_item" );
	}
	public void setIdDecreeDefItem( DestinyPrimitive value )
	{
		this.values.setParam( "id_decree_def_item", value );
	}
	
	/**
	 * Zmienna przechowująca odwołanie do obiektu definicji dekretu
	 */
	private DecreeDef decreeDefItem = null;
	
	public DecreeDef decreeDefItem() throws DestinyGlobalException
	{
		// Cached on first use like decreeDef(); later id changes are not reflected.
		if ( decreeDefItem == null )
		{
			DecreeDef value = new DecreeDef( null, executor );
			value.getById( idDecreeDefItem() );
			
			decreeDefItem = value;
		}
		return decreeDefItem;
	}
	
	public void setDecreeDefItem( DecreeDef value )
	{
		this.values.setParam( "id_decree_def_item", value.id() );
	}
	
	/**
	 * Konto definicji dotyczące todziel dla ct
	 * @return
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive idAccountDefCt( SysOption optionDef, DestinyMap data, DestinyManager manager ) throws DestinyGlobalException
	{
		DestinyPrimitive idAccount = this.values.getPrimitive( "id_account_def_ct" );
		
		if ( accountCtScript().hasValue() )
		{
			MnemonicProvider mp = new MnemonicProvider();
	        DestinyPrimitive idAccDef = new DestinyPrimitive( mp.getMnemonic( accountCtScript().asString(),
        		data, optionDef, manager, executor, new DestinyPrimitive( "" ) ) );
	        // Same rule as the dt side: only a positive script result replaces the stored
	        // id_account_def_ct.
	        if ( idAccDef.asLong()>0 )
	        {
	        	idAccount = idAccDef;
	        }
		}
        
		return idAccount;
	}
	public void setIdAccountDefCt( DestinyPrimitive value )
	{
		this.values.setParam( "id_account_def_ct", value );
	}
	
	/**
	 * Zmienna przechowująca odwołanie do obiektu definicji konta
	 */
	public AccountDef accountDefCt = null;
	
	public AccountDef accountDefCt( SysOption optionDef, DestinyMap data, DestinyManager manager ) throws DestinyGlobalException
	{
		// Cached on the first call like the dt side, so the data of the first row decides which
		// definition later calls see.
		if ( accountDefCt == null )
		{
			AccountDef value = new AccountDef( null, executor );
			// The id may come from the ct account script, so the cached definition can differ from
			// the stored id_account_def_ct.
			value.getById( idAccountDefCt( optionDef, data, manager ) );
			
			accountDefCt = value;
		}
		return accountDefCt;
	}
	
	public void setAccountDefCt( AccountDef value )
	{
		this.values.setParam( "id_account_def_ct", value.id() );
	}
	
	/**
	 * Pole określa definicję dokumentu dla którego definiujemy pozycje - referencja rodzica
	 * @return
	 */
	public DestinyPrimitive idDecreeDef()
	{
		return this.values.getPrimitive( "id_decree_def" );
	}
	public void setIdDecreeDef( DestinyPrimitive value )
	{
		this.values.setParam( "id_decree_def", value );
	}
	
	/**
	 * Zmienna przechowująca odwołanie do obiektu definicji dekretu
	 */
	private DecreeDef decreeDef = null;
	
	public DecreeDef decreeDef() throws DestinyGlobalException
	{
		// Parent definition, loaded once from id_decree_def and kept for the lifetime of this
		// object.
		if ( decreeDef == null )
		{
			DecreeDef value = new DecreeDef( null, executor );
			value.getById( idDecreeDef() );
			
			decreeDef = value;
		}
		return decreeDef;
	}
	
	public void setDecreeDef( DecreeDef value )
	{
		this.values.setParam( "id_decree_def", value.id() );
	}
	
	/**
	 * Czy ma konto dla ct
	 * @param optionDef
	 * @param data
	 * @param manager
	 * @return
	 * @throws DestinyGlobalException
	 */
	public Boolean hasCtAccount( SysOption optionDef, DestinyMap data, DestinyManager manager ) throws DestinyGlobalException
	{
		// Goes through accountDefCt, so it fills the ct cache as a side effect, and the answer
		// stays tied to the row used on the first call.
		return accountDefCt( optionDef, data, manager ).hasValues();
	}
	
	/**
	 * Czy ma konto dla dt
	 * @return
	 * @throws DestinyGlobalException 
	 */
	public Boolean hasDtAccount( SysOption optionDef, DestinyMap data, DestinyManager manager ) throws DestinyGlobalException
	{
		// Goes through accountDefDt and so fills the dt cache as a side effect.
		return accountDefDt( optionDef, data, manager ).hasValues();
	}
	
	/**
	 * Pole określa pozycję opcji
	 * @param value
	 */
	public void posDecreeOption( DestinyPrimitive value )
	{
		this.values.setParam( "pos_decree_option", value );
	}
	public DestinyPrimitive posDecreeOption()
	{
		return values.getPrimitive( "pos_decree_option" );
	}
	
	private SysField sysFieldOption = null;
	
	public SysField sysFieldOption( DestinyManager manager ) throws DestinyGlobalException
	{
		// Looked up in the manager's field map by id_sys_field-option. An unknown id gives an
		// empty SysField instead of null. Whatever the first manager returns is cached for all
		// later calls.
		if ( sysFieldOption == null )
		{
			SysField value = manager.fieldsById().get( idSysFieldOption() );
			if (value==null) { value = new SysField( null, executor ); }
			
			sysFieldOption = value;
		}
		return sysFieldOption;
	}
	
	/**
	 * Pole pozycjonuje pozycje dekretów
	 * @return
	 */
	public DestinyPrimitive idSysFieldOption()
	{
		return this.values.getPrimitive( "id_sys_field-option" );
	}
    
    /**
	 * Zwraca pole analityki po stronie ct 
	 * @return
	 */
	public TableDomainDecreeDefPosAnalytics analyticsCt()
	{
		// A new wrapper over analytics_ct is built on each call.
		return new TableDomainDecreeDefPosAnalytics( values.getArrayParam("analytics_ct") );
	}

	/**
	 * Zwraca pole analityki po stronie dt 
	 * @return
	 */
	public TableDomainDecreeDefPosAnalytics analyticsDt()
	{
		// A new wrapper over analytics_dt is built on each call.
		return new TableDomainDecreeDefPosAnalytics( values.getArrayParam("analytics_dt") );
	}
}
