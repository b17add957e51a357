package pl.qualanix.business.common.options;

import java.util.Arrays;
import java.util.List;

import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.options.DecreeDef;
import pl.qualanix.business.common.domains.TableDomainDocumentTypeSettings;
import pl.qualanix.lib.option.TreeDataUtil;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dataobjects.HistoricalDataObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysNumeration;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * This option define document types used in system.
 * Each type is a key which has an attributes wchich determine how object which
 * has that specific type are generated and how it should behave in system.
 */
public class DocumentType extends DestinyOption{
	
	// Deklaracja wartości statycznych jakie przyjmować moze dokument
	
	public static final long SP = 8589934593L;
	public static final long ZK = 8589934594L;
	@Deprecated
	public static final long ZamSP  = 8589934607L; //ZamSP Deprecated use SALE_ORDER instead
	
	public static final long PURCHASE_INVOICE = 8589934596L;
	@Deprecated
	public static final long FAZ = PURCHASE_INVOICE;
	public static final long RKZ = 8589934597L;
	public static final long RKS = 8589934605L;
	public static final long SALE_NOTE = 8589934609L;
	@Deprecated
	public static final long NOb = SALE_NOTE;
	
	public static final long FVMar = 8589934625L;
	public static final long FVSZal = 8589934608L;
	public static final long FVS_MP = 8589934614L;
	public static final long FVZ = PURCHASE_INVOICE;
	public static final long FVZ_MP = 8589934613L;
	public static final long FVZZal = 8589934611L;
	/**
	 * Boxed Long, unlike its neighbours. Compared with a primitive long it is unboxed and compared
	 * by value, but == against another Long compares references.
	 */
	public static final Long SALE_INVOICE = 8589934604L;
	public static final long FVZK = 8589934786L;
	@Deprecated
	public static final Long FAS = SALE_INVOICE;
	public static final long FARMER_INVOICE = 8589934601L;
	@Deprecated
	public static final long FRR = FARMER_INVOICE; // FRR ma być zmieniony na FARMER_INVOICE 
	public static final long PURCHASE_NOTE = 8589934602L;
	@Deprecated
	public static final long NUz   = PURCHASE_NOTE;
	public static final long F_WEW_UE = 8589934610L;
	public static final long DowSp = 8589934645L;
	public static final long FVZMarza = 8589934646L;
	public static final long FVPar = 8589934647L;
	public static final long PARS = 8589934606L;
	public static final long PARZ = 8589934598L;
	public static final long POLISA = 8589934627L;
	public static final long FWEW = 8589934612L;
	// Proformy
	public static final long PROFORMA_SALE = 8589934603L;
	@Deprecated
	public static final long FA_PROFORMA_SP  = PROFORMA_SALE; // Use PROFORMA_SALE instead
	public static final long OFFER_SALE = 8589934599L; // Oferta
	public static final long QUESTION_SALE = 8589934639L; // Zapytanie
	public static final long PROFORMA_PURCHASE = 8589934642L; 
	@Deprecated
	public static final long FA_PROFORMA_ZAK = PROFORMA_PURCHASE; // Use PROFORMA_PURCHASE instead
	public static final long OFFER_PURCHASE = 8589934644L;
	public static final long ORDER_PURCHASE = 8589934643L;
	public static final long QUESTION_PURCHASE = 8589934640L;
	public static final long RFiscal = 8589934631L;
	
	// Inne
	public static final long LD_RK = 8589934620L;
	public static final long LZ_RK = 8589934618L;
	public static final long TP = 8589934776L;
	public static final long KP   = 8589934651L; // KP - pokwitowanie wpłaty gotowki
	public static final long BP  = 8589934622L; // BP - obciążenie rachunku bankowego
	public static final long BP_KONTRAH = 8589934661L; // BP_KONTRAH - pozycja Bp funkcjonująca jako przypisanie kontrahenta 
	public static final long BW = 8589934667L; // BW - uznanie rachunku bankowego	
	public static final long BW_KONTRAH = 8589934668L; // BW_KONTRAH - pozycja Bw funkcjonująca jako przypisanie kontrahenta
	
	// Dokumenty kasa drogi
	public static final long BP_WDRODZE = 8589934665L; // BP_WDRODZE - obciążenie rachunku bankowego - specjalny trann dla kasy w drodze
    public static final long BW_WDRODZE = 8589934671L; // BW_WDRODZE - uznanie rachunku bankowego - specjalny trann dla kasy w drodze
    public static final long BP_OPLATY =  8589934704L; // BP_OPLATY - obciążenie rachunku bankowego - opłata za pobranie
    public static final long BW_OPLATY =  8589934676L; // BP  - obciążenie rachunku prowizja bankowa
    public static final long KP_WDRODZE = 8589934652L;
	public static final long KW_WDRODZE = 8589934658L;
	public static final long KW_KONTRAH = 8589934655L;
	public static final long KP_KONTRAH = 8589934649L;
	public static final long KP_STORNO = 8589934798L;
    public static final long KW_STORNO = 8589934799L;
    
    //bilansowe odpowiedniki dokumentów z worka wirtualnego
    public static final long BP_MPK = 8589934748L;
    public static final long BW_MPK = 8589934749L;
    public static final long KW_MPK = 8589934750L;
    public static final long KP_MPK = 8589934751L;
    public static final long TW_KONTRAH = 8589934780L; // kasa - kontrahent
    public static final long TP_KONTRAH = 8589934778L; // kontrahent - kasa
    	
	//Dokumenty zewnętrzne
	public static final long DW      = 8589934624L;
	public static final long RK = 8589934687L;    // cash spending / KP / KW
	public static final long WB = 8589934686L;    // bank's order / BP / BW
	public static final long WT = 8589934773L;    // dokument Bilans otwarcia
	public static final long PK = 8589934682L;    // payment card order / FV
	public static final long BO_MAG = 8589934696L; //FV saldo początkowe
	public static final long LP    = 8589934616L;
	public static final long LD    = 8589934619L;
	public static final long LZ    = 8589934617L;
	public static final long LPow    = 8589934784L;
	public static final long LPRN = 8589934808L;
	public static final long PKVATSP = 8589934698L; //FV korygujący magazynowy
    public static final long PKVATZK = 8589934699L; //FV korygujący zakupowy
    public static final long PA      = 8589934600L;
    
    public static final long DELEGATION_WORKER  = 8589934689L;
    public static final long DELEGATION_OWNER  = 8589934709L;
    
    //Rozliczenia kosztów delegacji
    public static final long ST_BO  = 8589934710L; 
	public static final long ST_OT  = 8589934701L;
	public static final long ST_OTU  = 8589934702L;
	public static final long ST_MT  = 8589934715L;
	public static final long ST_ZD  = 8589934713L;
	public static final long ST_LTM  = 8589934711L;
	public static final long ST_LT  = 8589934712L;
	public static final long ST_ZW = 8589934760L;
	public static final long ST_ZM = 8589934761L;
	public static final long ST_WA = 8589934762L;
	
	// dokumenty do NC
    public static final long LTNC = 8589934788L;
    public static final long MTNC = 8589934789L;
	
    public static final long ZK_KOSZT = 8589934685L;
	public static final long ZK_TOWAR = 8589934684L;
	
	
	// Dokumenty magazynowe
	public static final long NOZ = 8589934629L;
    public static final long PW = 8589934634L;
    public static final long RW = 8589934635L;
    public static final long MM_PLUS = 8589934730L;
    public static final long MM_MINUS = 8589934636L;
    public static final long PW_RZ = 8589934734L;
    public static final long PZ = 8589934633L;
    public static final long WZ = 8589934632L;
    public static final long PZK = 8589934767L;
    public static final long WZK = 8589934768L;
    public static final long INW_PLUS = 8589934759L;
    public static final long INW_MINUS = 8589934758L;
    public static final long RW_KOMP = 8589934822L;
    public static final long PW_KOMP = 8589934823L;
	
	/**
	 * The current name takes its value from the deprecated ZamSP, so ZamSP can't be dropped
	 * without moving its literal here.
	 */
	public static final long SALE_ORDER = ZamSP;
    public static final long INTERNAL_ORDER = 8589934725L;
    public static final long IRANSPORT_ORDER = 8589934726L;
    
    //Things for payroll operations
    public static final long RR = 8589934738L; // dokument do rk
    public static final long RR_TAX = 8589934752L; // dokument bilansowy
    public static final long RR_TAX_OWNER = 8589934803L; // dokument bilansowy
    public static final long RR_KOMORNIK = 8589934804L; // dokument bilansowy
    public static final long RR_POZYCZKA_ZFSS = 8589934805L; // dokument bilansowy
    public static final long RR_RATA = 8589934806L; // dokument bilansowy
    public static final long RR_AKCYZA_DNIA = 8589934807L; // dokument bilansowy, naliczenie akcyzy dnia
    
    
    //Things for transport
    public static final long WZZL = 8589934736L;
    public static final long RWZL = 8589934735L;
    public static final long PZRZ = 8589934733L;
    /**
     * Same value as PW_RZ, so the two names are one type in every comparison, and
     * isTransportDocType also returns true for PW_RZ.
     */
    public static final long PWRZ = 8589934734L;
    
    public static final long TRANSPORT_DOCTYPE_RZ = 8589934729L; //dokument dla PW
    public static final long TRANSPORT_DOCTYPE_ZL = 8589934728L; //dokument dla RW
    public static final long TRANSPORT_DOCTYPE_RZW = 8589934732L; // dokument dla PW wykonującego rozliczenie
    public static final long TRANSPORT_DOCTYPE_ZLW = 8589934731L; //dokument dla RW wykonującego rozliczenie
    
    /**
     * Metoda sprawdzająca czy podany typ dokumentu należy do komplementacji transportu
     * @param idDocumentType
     * @return 
     */
    public static boolean isTransportDocType(long idDocumentType){
    	// Matches only WZZL, RWZL, PZRZ and PWRZ. The TRANSPORT_DOCTYPE_* ids return false.
    	return (idDocumentType == WZZL ||
    			idDocumentType == RWZL ||
    			idDocumentType == PZRZ ||
    			idDocumentType == PWRZ);
    			
    }
    
    /**
    * Metoda sprawdza czy dany typ dokumetnu sprzedażowego znajduje się w worku sprzedażowym 
    * @param idDocumentType
    * @return 
    */
   public static boolean isSaleDocType(long idDocumentType){
	   // FAS is the deprecated alias of SALE_INVOICE, so sale invoices match. FAS is unboxed
	   // against the primitive argument, making == a value comparison.
	   return (idDocumentType == DocumentType.FVS_MP ||
			   idDocumentType == DocumentType.FAS ||
			   idDocumentType == DocumentType.RKS ||
			   idDocumentType == DocumentType.FVSZal ||
			   idDocumentType == DocumentType.PARS ||
			   idDocumentType == DocumentType.DowSp);
   }
	
	/**
	 * Field values live in the values map under column keys. The getters and setters only read and
	 * write those keys, so a key must be spelled exactly, e.g. id_document_type-related with its
	 * hyphen, or it is read as a separate field.
	 */
	public DocumentType(DestinyMap data, DestinyExecutor executor){
		super(data, executor);
	}
	
	/**
	 * Primitive param data type
	 */
	public DestinyPrimitive idStorehouseDocumentType(){
		return this.values.getPrimitive("id_document_type_storehouse_compl");
	}
	
	public DestinyPrimitive partOfDailySaleReport(){
		return this.values.getPrimitive("part_of_daily_sale_report");
	}
	
	public void setPartOfDailySaleReport(DestinyPrimitive value){
		this.values.setParam("part_of_daily_sale_report", value);
	}
	
	public void setIdStorehouseDocumentType(DestinyPrimitive value){
		this.values.setParam("id_document_type_storehouse_compl", value);
	}
	public DestinyPrimitive idDocumentTypeSaleDoc(){
		return this.values.getPrimitive("id_document_type_sale_doc");
	}
	
	public void setIdDocumentTypeSaleDoc(DestinyPrimitive value){
		this.values.setParam("id_document_type_sale_doc", value);
	}
	
	public DestinyPrimitive idDocumentTypeSaleDocRetail(){
		return this.values.getPrimitive("id_document_type_sale_doc_retail");
	}
	
	public void setIdDocumentTypeSaleDocRetail(DestinyPrimitive value){
		this.values.setParam("id_document_type_sale_doc_retail", value);
	}
	
	@Override
	public String getOptionName() {
		return "document_type";
	}
	
	public DestinyPrimitive code(){
		return this.values.getPrimitive("code");
	}

	
	public void setcode(DestinyPrimitive value){
		this.values.setParam("code", value);
	}
	
	public DestinyPrimitive name(){
		return this.values.getPrimitive("name");
	}
	
	public void setname(DestinyPrimitive value){
		this.values.setParam("name", value);
	}
	
	public DestinyPrimitive grossDoc(){
		return this.values.getPrimitive("gross_doc");
	}
	
	public void setGrossDoc(DestinyPrimitive value){
		this.values.setParam("gross_doc", value);
	}
	
	public DestinyPrimitive description(){
		return this.values.getPrimitive("description");
	}
	
	public void setdescription(DestinyPrimitive value){
		this.values.setParam("description", value);
	}
	
	public TableDomainDocumentTypeSettings documentTypeSettings(){
		// A new wrapper over the doc_type_settings array is built on each call.
		return new TableDomainDocumentTypeSettings(this.values.getArrayParam("doc_type_settings"));
	}
	
	public void setDocumentTypeSettings(TableDomainDocumentTypeSettings documentTypeSettings){
		// Stores the wrapper's array under doc_type_settings, replacing whatever was held there.
		this.values.setParam("doc_type_settings", documentTypeSettings.getArray());
	}
	
	/**
	 * Metoda zwracająca identyfikator słownika numeracji
	 * @param forDate ustawienia obowiązujące na dzień
	 * @return DestinyPrimitive
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
	 */
	public DestinyPrimitive idSysNumeration(DestinyPrimitive forDate) throws DestinyGlobalException{
		// The per-date settings table takes precedence. The option's own id_sys_numeration column
		// is read only when the table yields no id with a value.
		TableDomainDocumentTypeSettings documentTypeSettings = this.documentTypeSettings();
		// This result is kept when the settings table is empty, and hasValue() below then decides
		// whether the column fallback is used.
		DestinyPrimitive idSysNumeration = new DestinyPrimitive(0);
		if(documentTypeSettings.size() > 0){
			if(forDate == null){
				// Without a date the last row of the table is used, e.g. with 3 rows the row at
				// index 2.
				documentTypeSettings.wrap(documentTypeSettings.size() - 1);
				idSysNumeration = documentTypeSettings.idSysNumeration();
			} else {
				HistoricalDataObject historicalDataObject = new HistoricalDataObject("Ustawienia typu dokumentu");
				// With a date, HistoricalDataObject selects the settings in force on that day, and
				// their values replace the wrapped ones.
				documentTypeSettings.wrapValues(historicalDataObject.loadForDate(forDate, documentTypeSettings.getArray()));
				idSysNumeration = documentTypeSettings.idSysNumeration();
			}
		}
		// This covers both an empty settings table and a matching row whose id_sys_numeration is
		// unset.
		if(idSysNumeration.hasValue()){
			return idSysNumeration;
		} else {
			return this.values.getPrimitive("id_sys_numeration");
		}
	}
	
	/**
	 * Metoda zwracająca ustawienie czy dokumenty tego typu mają być automatycznie księgowane
	 * @param forDate ustawienia obowiązujące na dzień
	 * @return DestinyPrimitive
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
	 */
	public DestinyPrimitive autoAccountDoc(DestinyPrimitive forDate) throws DestinyGlobalException{
		// Unlike idSysNumeration there is no separate branch for a null date: forDate goes to
		// loadForDate as given.
		TableDomainDocumentTypeSettings documentTypeSettings = this.documentTypeSettings();
		if(documentTypeSettings.size() > 0){
			HistoricalDataObject historicalDataObject = new HistoricalDataObject("Ustawienia typu dokumentu");
			documentTypeSettings.wrapValues(historicalDataObject.loadForDate(forDate, documentTypeSettings.getArray()));
			return documentTypeSettings.autoAccountDoc();
		} else {
			// With no settings rows the type is never auto-posted, and there is no column fallback
			// here, unlike idSysNumeration.
			return new DestinyPrimitive(false);
		}
	}
	
	/**
	 * Method return reference key to option wich is related to this one.
	 * @return 
	 */
	public DestinyPrimitive idDocumentTypeRelated(){
		return this.values.getPrimitive("id_document_type-related");
	}
	
	public void setIdDocumentTypeRelated(DestinyPrimitive value){
		this.values.setParam("id_document_type-related", value);
	}
	
	/**
	 * Method checks document type for accounting changes
	 * @return true if doc type is m/m
	 */
	public boolean isMMDoc(){
		// Both MM_PLUS and MM_MINUS count. The check uses this option's own id, not
		// id_document_type.
		return (this.id().asLong() == DocumentType.MM_MINUS || this.id().asLong() == DocumentType.MM_PLUS);
	}
	
	/**
	 * Przypisanie związany słownik numeracji
	 * @param idSysNumeration 
	 */
	public void setidSysNumeration(DestinyPrimitive idSysNumeration){
		this.values.setParam("id_sys_numeration", idSysNumeration);
	}
	
	/**
	 * Pobranie powiązanego słownika numeracji
	 * @param forDate ustawienia obowiązujące na dzień
	 * @return
	 * @throws DestinyGlobalException 
	 */
	public SysNumeration sysNumeration(DestinyPrimitive forDate) throws DestinyGlobalException{
		// Not cached: each call loads the numeration again, and the id it loads can differ by
		// forDate.
		SysNumeration value = new SysNumeration(null, this.executor);
		value.getById(idSysNumeration(forDate));
		return value;
	}
	
	/**
	 * Ustawienie referencji do powiązanego słownika numeracji
	 * @param value
	 */
	public void setsysNumeration(SysNumeration value){
		this.values.setParam("id_sys_numeration", value.id());
	}
	
	
	
	public DestinyPrimitive idDocumentType(){
		return this.values.getPrimitive("id_document_type");
	}
	
	public void setidDocumentType(DestinyPrimitive idDocumentType){
		this.values.setParam("id_document_type", idDocumentType);
	}
	
    /**
     * Method return document type kind of this document.
     * @return 
     */
	public DestinyPrimitive idDocumentTypeKind(){
		return this.values.getPrimitive("id_document_type_kind");
	}
	
	public void setidDocumentTypeKind(DestinyPrimitive value){
		this.values.setParam("id_document_type_kind", value);
	}
	
    /**
     * Method return temporary id document tyoe assigned to adjust this document
     * @return 
     */
	public DestinyPrimitive idDocumentTypeAdjust(){
		return this.values.getPrimitive("id_document_type_adjust");
	}
	
	public void setidDocumentTypeAdjust(DestinyPrimitive idDocumentTypeAdjust){
		this.values.setParam("id_document_type_adjust", idDocumentTypeAdjust);
	}
	
	public DestinyPrimitive getAdjustTypeForDocument(){
		// Falls back to this type's own id when no adjust type is set.
		if(idDocumentTypeAdjust().hasValue()){
			return idDocumentTypeAdjust();
		} else {
			return id();
		}
	}
	
	/**
	 * Metoda wskazująca na dokument księgowy
	 * @return 
	 */
	public DestinyPrimitive idAccountingDocType(){
		return this.values.getPrimitive("id_document_type-acc");
	}
	
	public void setIdAccountingDocType(DestinyPrimitive idAccountingDocType){
		this.values.setParam("id_document_type-acc", idAccountingDocType);
	}
	
	
	  /**
     * Loads the document type referenced by id_document_type.
     *  
     * @return
     */ 
    public DocumentType documentType() throws DestinyGlobalException {
        // This is loaded fresh on every call, unlike decreeDef() and the account definitions,
        // which are cached.
        DocumentType value = new DocumentType(null, this.executor);
        value.getById(idDocumentType());
        return value;
    }
    
    public void setdocumentType(DocumentType value){
        this.values.setParam("id_document_type", value.id());
    }  
	
	public DestinyPrimitive idDecreeDef(){
		return this.values.getPrimitive("id_decree_def");
	}
	
	public void setIdDecreeDef(DestinyPrimitive value){
		this.values.setParam("id_decree_def", value);
	}
	
    private DecreeDef decreeDef = null;
    
    /**
     * Loads the decree definition once and caches it.
     *  
     * @return
     */
    public DecreeDef decreeDef() throws DestinyGlobalException{
    	// Cached after the first call. setIdDecreeDef and setDecreeDef change only the stored id
    	// and leave this cache alone, so an instance that already loaded a definition keeps
    	// returning it.
    	if(this.decreeDef == null){
	    	DecreeDef value = new DecreeDef(null, this.executor);
	    	value.getById(idDecreeDef());
	    	this.decreeDef = value;
    	}
    	return this.decreeDef;
    }
    
    public void setDecreeDef(DecreeDef value){
    	this.values.setParam("id_decree_def", value.id());
    }
	
    public String fieldToTreeComposition(DestinyManager manager){
    	// Always id_document_type, whatever the manager. compose() walks the type tree along this
    	// field.
    	return "id_document_type";
    }
    
    @Override
    public DocumentType compose(DestinyManager manager) throws DestinyGlobalException{
    	// With no manager the option is returned as it is, without tree flattening.
    	if(manager == null){
    		return this;
    	}
        // The tree is followed through id_document_type, which references another DocumentType,
        // and flatten() replaces the whole values map. Objects already cached from the old map
        // (decreeDef and the account definitions) are not reset here.
        TreeDataUtil treeDataUtil = new TreeDataUtil(this, fieldToTreeComposition(manager));
        this.values = treeDataUtil.flatten(manager, this.executor);
        return this;
        
    }
	
	/**
	 * Method return rerence to accounting definition of settlement bonded with advance in UE.
	 * @return 
	 */
	 public DestinyPrimitive idAccountDefSettOutUe(){
		 return this.values.getPrimitive("id_account_def_sett_out_ue");
	 }
	 
	 public void setIdAccountDefSettOutUe(DestinyPrimitive value){
		 this.values.setParam("id_account_def_sett_out_ue", value);
	 }
	
	private AccountDef accountDefSettOutUe = null;
    
    /**
     * Loads the account definition once and caches it.
     *  
     * @return
     */
    public AccountDef accountDefSettOutUe() throws DestinyGlobalException{
    	// Same one-time cache as decreeDef(). The setters don't clear it, so a changed id is not
    	// picked up by this instance.
    	if(this.accountDefSettOutUe == null){
	    	AccountDef value = new AccountDef(null, this.executor);
	    	value.getById(idAccountDefSettOutUe());
	    	this.accountDefSettOutUe = value;
    	}
    	return this.accountDefSettOutUe;
    }
    
    public void setAccountDefSettOutUe(AccountDef value){
    	this.values.setParam("id_account_def_sett_out_ue", value.id());
    }
	
	public DestinyPrimitive idAccountDefSettUe(){
		return this.values.getPrimitive("id_account_def_sett_ue");
	}
	
	public void setIdAccountDefSettUe(DestinyPrimitive value){
		this.values.setParam("id_account_def_sett_ue", value);
	}
	
	private AccountDef accountDefSettUe = null;
	
	/**
	 * Rozliczenia powiązane ze słownikiem bankowym
	 */
	public DestinyPrimitive idAccountDefSettRelated(){
		return this.values.getPrimitive("id_account_def_sett_related");
	}
	
	public void setIdAccountDefSettRelated(DestinyPrimitive value){
		this.values.setParam("id_account_def_sett_related", value);
	}
	 
    
	/**
     * Loads the account definition once and caches it.
     *  
     * @return
     */
    public AccountDef accountDefSettUe() throws DestinyGlobalException{
    	// Same one-time cache as decreeDef(). The setters don't clear it, so a changed id is not
    	// picked up by this instance.
    	if(this.accountDefSettUe == null){
	    	AccountDef value = new AccountDef(null, this.executor);
	    	value.getById(idAccountDefSettUe());
	    	this.accountDefSettUe = value;
    	}
    	return this.accountDefSettUe;
    }
    
    public void setAccountDefSettUe(AccountDef value){
    	this.values.setParam("id_account_def_sett_ue", value.id());
    }
    
    public DestinyPrimitive idAccountDefSett(){
    	return this.values.getPrimitive("id_account_def_sett");
    }
    
    public void setIdAccountDefSett(DestinyPrimitive value){
    	this.values.setParam("id_account_def_sett", value);
    }
    
    private AccountDef accountDefSett = null;
    
    
    /**
     * Loads the account definition once and caches it.
     *  
     * @return
     */ 
    public AccountDef accountDefSett() throws DestinyGlobalException{
    	// Same one-time cache as decreeDef(). The setters don't clear it, so a changed id is not
    	// picked up by this instance.
    	if(this.accountDefSett == null){
	    	AccountDef value = new AccountDef(null, this.executor);
	    	value.getById(idAccountDefSett());
	    	this.accountDefSett = value;
    	}
    	return this.accountDefSett;
    }
    
    public void setAccountDefSett(AccountDef value){
    	this.values.setParam("id_account_def_sett", value.id());
    }
    
    public DestinyPrimitive settlement(){
    	return this.values.getPrimitive("settlement");
    }
    
    public void setSettlement(DestinyPrimitive value){
    	this.values.setParam("settlement", value);
    }
    
    public void setFiscalRequired(AccountDef value) {
        this.values.setParam("fiscal_required", value.id());
    }
    
    public DestinyPrimitive fiscalRequired() {
        return this.values.getPrimitive("fiscal_required");
    }

    public void setInternalMove(AccountDef value) {
        this.values.setParam("internal_move", value.id());
    }
    
    public DestinyPrimitive internalMove() {
        return this.values.getPrimitive("internal_move");
    }
    
    public DestinyPrimitive idStoreDir(){
    	return this.values.getPrimitive("id_sys_const_list-store_dir");
    }
    
    public void setIdStoreDir(DestinyPrimitive value){
    	this.values.setParam("id_sys_const_list-store_dir", value);
    }
    
    public DestinyPrimitive accountingDocWay(){
    	return this.values.getPrimitive("id_sys_const_list-acc_doc_way");
    }
    
    public void setAccountingDocWay(DestinyPrimitive value){
    	this.values.setParam("id_sys_const_list-acc_doc_way", value);
    }
    
    public DestinyPrimitive goesToVat(){
    	return this.values.getPrimitive("vat_register");
    }
    
    /**
	 * Metoda sprawdza czy dany typ dokumentu powinien iść do VAT-u
	 * gdy nie ma jeszcze przypięcia do ustawień dla metody
	 * @param documentType
	 * @return 
	 */
	public static boolean documentTypeGoesToVatSaleReg(Long documentType){
		// The list holds boxed Longs, so contains() compares with equals(), and a null
		// documentType is not found and yields true.
		List<Long> documentsNotGoingToVat = Arrays.asList(new Long[]{
                		SALE_NOTE, DowSp
                		});
		// Only SALE_NOTE and DowSp stay out of the VAT sale register. Every other id, known or
		// not, counts as going to VAT.
		if(documentsNotGoingToVat.contains(documentType))
		{
			return false;
		}
		return true;
	}
    
    /**
     * Method check if this document type is adjust type.
     * @return 
     */
    public DestinyPrimitive isAdjust(){
        return this.values.getPrimitive("is_adjust");
    }
    
    public void setIsAdjust(DestinyPrimitive value){
        this.values.setParam("is_adjust", value);
    }
    
    
    public DestinyPrimitive idSysOptionSettlementCustomer(){
    	return this.values.getPrimitive("id_sys_option");
    }
    
    public void setidSysOptionSettlementCustomer(DestinyPrimitive value){
    	this.values.setParam("id_sys_option", value);
    }

    /**
     * Metoda sprawdza czy typ dokumentu jest fakturą zaliczkową w dowolnym module
     * @param idDocumentType
     * @return 
     */
    public static boolean isAdvanceInvoice(DestinyPrimitive idDocumentType){
    	// Covers advance invoices on the sale side (FVSZal) and the purchase side (FVZZal). A null
    	// argument throws NullPointerException.
    	return (idDocumentType.asLong() == DocumentType.FVSZal || idDocumentType.asLong() == DocumentType.FVZZal);
    }
    
    /**
     * Metoda sprawdza czy wymagane są kwoty netto dla rodzaju dokumentów sprzedażowych
     * @param idDocumentType
     * @return 
     */
    public static boolean saleDocumentCanBeNoVat(Long idDocumentType){
    	// True only for the four sale-side proforma, offer, order and question types. Old ZamSP
    	// ids match too, because SALE_ORDER carries the ZamSP value. longValue() makes a null id
    	// throw NullPointerException.
    	return 	(idDocumentType.longValue() == PROFORMA_SALE) || 
    			(idDocumentType.longValue() == OFFER_SALE) || 
    			(idDocumentType.longValue() == SALE_ORDER) ||
    			(idDocumentType.longValue() == QUESTION_SALE);
    }
    
    /**
     * Metoda sprawdza czy wymagane są kwoty netto dla rodzaju dokumentów zakupowych
     * @param idDocumentType
     * @return 
     */
    public static boolean purchaseDocumentCanBeNoVat(Long idDocumentType){
    	// Purchase counterpart of saleDocumentCanBeNoVat with the same four kinds. A null id
    	// throws NullPointerException.
    	return 	(idDocumentType.longValue() == DocumentType.PROFORMA_PURCHASE) || 
    			(idDocumentType.longValue() == DocumentType.OFFER_PURCHASE) || 
    			(idDocumentType.longValue() == DocumentType.ORDER_PURCHASE) ||
    			(idDocumentType.longValue() == DocumentType.QUESTION_PURCHASE);
    }
    
	public static boolean isForFarmerDocument(Long idDocumentType){
		// FRR holds the same value, so it matches too. A null id throws NullPointerException.
		return (idDocumentType.longValue() == DocumentType.FARMER_INVOICE);
	}
    
	public static boolean isNote(Long idDocumentType){
		// Covers sale and purchase notes. NOb and NUz are aliases of these two and match as well,
		// and a null id throws NullPointerException.
		return (idDocumentType.longValue() == DocumentType.SALE_NOTE) ||
               (idDocumentType.longValue() == DocumentType.PURCHASE_NOTE);
	}
    
    
}
