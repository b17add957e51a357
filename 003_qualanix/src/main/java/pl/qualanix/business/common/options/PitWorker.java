/*
 * Represents one pit_worker record as an object whose typed getters and setters read and write
 * named keys in the inherited values map, so each setter only changes that map. Foreign keys
 * appear twice: as raw id primitives, and as Offices, Worker, SysConstPitRevenueCost and
 * SysConstDeclarationStatus objects that are loaded through the shared executor on first request
 * and then kept in fields. Address and upo data are stored as arrays and wrapped in domain objects
 * when read. The remaining methods fill the EdeklaracjeSendableOption contract: status tests
 * against fixed constants, a display name built from year and taxpayer names, an export-file id
 * chosen by declaration version, and selection of records by year.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainUpo5_0;
import pl.qualanix.business.common.edeklaracje.DeclarationValidationException;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendableOption;
import pl.qualanix.business.common.sysconst.SysConstDeclarationStatus;
import pl.qualanix.business.common.sysconst.SysConstPitRevenueCost;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Klasa korespondująca z tabelką: "pit_worker".
 */
public class PitWorker extends EdeklaracjeSendableOption {

    /**
     * Wraps an already available data map; the executor passed here is the one later used by the
     * lazy loaders such as offices() and worker().
     */
    public PitWorker(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Hands the record id to the superclass constructor, which may throw DestinyGlobalException,
     * so callers must handle that failure before using the object.
     */
    public PitWorker(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        // Fixed option name returned to inherited code; it matches the table name the class
        // corresponds to.
        return "pit_worker";
    }
    
    /**
     * Every plain getter and setter below follows this pattern: the getter returns
     * values.getPrimitive for one string key and the setter stores the given primitive under the
     * same key, so a getter reflects the most recent matching setter call.
     */
    public DestinyPrimitive incomePomocZag() {
        return values.getPrimitive("income_pomoc_zag");
    }

    public void setIncomePomocZag(DestinyPrimitive value) {
        values.setParam("income_pomoc_zag", value);
    }
    
    public DestinyPrimitive companyLastname() {
        return values.getPrimitive("company_lastname");
    }

    public void setCompanyLastname(DestinyPrimitive value) {
        values.setParam("company_lastname", value);
    }
    
    public DestinyPrimitive incomeZlec() {
        return values.getPrimitive("income_zlec");
    }

    public void setIncomeZlec(DestinyPrimitive value) {
        values.setParam("income_zlec", value);
    }
    
    public DestinyPrimitive depositTaxOther() {
        return values.getPrimitive("deposit_tax_other");
    }

    public void setDepositTaxOther(DestinyPrimitive value) {
        values.setParam("deposit_tax_other", value);
    }
    
    public DestinyPrimitive incomeFgsp() {
        return values.getPrimitive("income_fgsp");
    }

    public void setIncomeFgsp(DestinyPrimitive value) {
        values.setParam("income_fgsp", value);
    }
    
    public DestinyPrimitive costSpoleczne() {
        return values.getPrimitive("cost_spoleczne");
    }

    public void setCostSpoleczne(DestinyPrimitive value) {
        values.setParam("cost_spoleczne", value);
    }
    
    public DestinyPrimitive netIncomeZlec() {
        return values.getPrimitive("net_income_zlec");
    }

    public void setNetIncomeZlec(DestinyPrimitive value) {
        values.setParam("net_income_zlec", value);
    }
    
    public DestinyPrimitive costAktywizacja() {
        return values.getPrimitive("cost_aktywizacja");
    }

    public void setCostAktywizacja(DestinyPrimitive value) {
        values.setParam("cost_aktywizacja", value);
    }
    
    public DestinyPrimitive skladUbZdrow() {
        return values.getPrimitive("sklad_ub_zdrow");
    }

    public void setSkladUbZdrow(DestinyPrimitive value) {
        values.setParam("sklad_ub_zdrow", value);
    }
    
    public DestinyPrimitive skladUbSpolZag() {
        return values.getPrimitive("sklad_ub_spol_zag");
    }

    public void setSkladUbSpolZag(DestinyPrimitive value) {
        values.setParam("sklad_ub_spol_zag", value);
    }
    
    public DestinyPrimitive companyBirthdate() {
        return values.getPrimitive("company_birthdate");
    }

    public void setCompanyBirthdate(DestinyPrimitive value) {
        values.setParam("company_birthdate", value);
    }
    
    public DestinyPrimitive year() {
        return values.getPrimitive("year");
    }

    public void setYear(DestinyPrimitive value) {
        values.setParam("year", value);
    }
    
    public DestinyPrimitive incomeAktywizacja() {
        return values.getPrimitive("income_aktywizacja");
    }

    public void setIncomeAktywizacja(DestinyPrimitive value) {
        values.setParam("income_aktywizacja", value);
    }
    
    /**
     * Builds a new TableDomainAddress around the array stored under "taxpayer_address" on each
     * call; to persist edits, pass the wrapper back through setTaxpayerAddress.
     */
    public TableDomainAddress taxpayerAddress() {
        return new TableDomainAddress(values.getArrayParam("taxpayer_address"));
    }

    /**
     * Stores the wrapper's underlying array, not the wrapper itself, under the same key the getter
     * reads.
     */
    public void setTaxpayerAddress(TableDomainAddress value) {
        values.setParam("taxpayer_address", value.getArray());
    }
    
    public DestinyPrimitive skladUbZdrowZag() {
        return values.getPrimitive("sklad_ub_zdrow_zag");
    }

    public void setSkladUbZdrowZag(DestinyPrimitive value) {
        values.setParam("sklad_ub_zdrow_zag", value);
    }
    
    public DestinyPrimitive depositTaxWork() {
        return values.getPrimitive("deposit_tax_work");
    }

    public void setDepositTaxWork(DestinyPrimitive value) {
        values.setParam("deposit_tax_work", value);
    }
    
    public DestinyPrimitive costWork() {
        return values.getPrimitive("cost_work");
    }

    public void setCostWork(DestinyPrimitive value) {
        values.setParam("cost_work", value);
    }
    
    public DestinyPrimitive netIncomeSpol() {
        return values.getPrimitive("net_income_spol");
    }

    public void setNetIncomeSpol(DestinyPrimitive value) {
        values.setParam("net_income_spol", value);
    }
    
    public DestinyPrimitive incomeEmRent() {
        return values.getPrimitive("income_em_rent");
    }

    public void setIncomeEmRent(DestinyPrimitive value) {
        values.setParam("income_em_rent", value);
    }
    
    public DestinyPrimitive idOffices() {
        return values.getPrimitive("id_offices");
    }

    public void setIdOffices(DestinyPrimitive value) {
        values.setParam("id_offices", value);
    }
    
    /**
     * Cache for offices(); it stays null until the first call of offices() loads it.
     */
    private Offices offices = null;
    //Pobiera Offices
    public Offices offices()
    		throws DestinyGlobalException {
    	// Only the first call queries: a new Offices is built with the shared executor and filled
    	// by getById(idOffices()), and later calls return that same object without reading
    	// idOffices() again.
    	if (offices == null) {
    		Offices value = new Offices(null, executor);
    		value.getById(idOffices());
    		offices = value;
    	}
    	return offices;
    }
    
    /**
     * Writes only the id of the given object under "id_offices", the key setIdOffices also uses;
     * the offices field is not touched here, so an Offices already loaded by offices() is still
     * returned afterwards.
     */
    public void setOffices(Offices value) {
        values.setParam("id_offices", value.id());
    }
    
    public DestinyPrimitive netIncomeExempTaxOther() {
        return values.getPrimitive("net_income_exemp_tax_other");
    }

    public void setNetIncomeExempTaxOther(DestinyPrimitive value) {
        values.setParam("net_income_exemp_tax_other", value);
    }
    
    public DestinyPrimitive depositTaxAreszt() {
        return values.getPrimitive("deposit_tax_areszt");
    }

    public void setDepositTaxAreszt(DestinyPrimitive value) {
        values.setParam("deposit_tax_areszt", value);
    }
    
    public DestinyPrimitive companyNaturalPerson() {
        return values.getPrimitive("company_natural_person");
    }

    public void setCompanyNaturalPerson(DestinyPrimitive value) {
        values.setParam("company_natural_person", value);
    }
    
    public DestinyPrimitive netIncomeOther() {
        return values.getPrimitive("net_income_other");
    }

    public void setNetIncomeOther(DestinyPrimitive value) {
        values.setParam("net_income_other", value);
    }
    
    public DestinyPrimitive netIncomeExempTaxEmRent() {
        return values.getPrimitive("net_income_exemp_tax_em_rent");
    }

    public void setNetIncomeExempTaxEmRent(DestinyPrimitive value) {
        values.setParam("net_income_exemp_tax_em_rent", value);
    }
    
    public DestinyPrimitive taxpayerFirstname() {
        return values.getPrimitive("taxpayer_firstname");
    }

    public void setTaxpayerFirstname(DestinyPrimitive value) {
        values.setParam("taxpayer_firstname", value);
    }
    
    public DestinyPrimitive oswNazwisko() {
        return values.getPrimitive("osw_nazwisko");
    }

    public void setOswNazwisko(DestinyPrimitive value) {
        values.setParam("osw_nazwisko", value);
    }
    
    public DestinyPrimitive companyRegon() {
        return values.getPrimitive("company_regon");
    }

    public void setCompanyRegon(DestinyPrimitive value) {
        values.setParam("company_regon", value);
    }
    
    /**
     * The key contains a hyphen and a list prefix, unlike most keys here, and is shared with
     * setIdPitRevenueCost and setPitRevenueCost, so all three must keep the exact same spelling.
     */
    public DestinyPrimitive idPitRevenueCost() {
        return values.getPrimitive("id_sys_const_list-pit_revenue_cost");
    }

    public void setIdPitRevenueCost(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-pit_revenue_cost", value);
    }
    
    /**
     * Cache for pitRevenueCost(), filled on the first call and never reset inside this class.
     */
    private SysConstPitRevenueCost pitRevenueCost = null;
    //Pobiera SysConstPitRevenueCost
    public SysConstPitRevenueCost pitRevenueCost()
    		throws DestinyGlobalException {
    	// Loads once through getById(idPitRevenueCost()) using the shared executor; if that lookup
    	// throws DestinyGlobalException, the field stays null, so the next call tries again.
    	if (pitRevenueCost == null) {
    		SysConstPitRevenueCost value = new SysConstPitRevenueCost(null, executor);
    		value.getById(idPitRevenueCost());
    		pitRevenueCost = value;
    	}
    	return pitRevenueCost;
    }
    
    /**
     * Stores value.id() under the same key as setIdPitRevenueCost, so the two setters are
     * interchangeable; the cached pitRevenueCost field keeps whatever object was loaded before.
     */
    public void setPitRevenueCost(SysConstPitRevenueCost value) {
        values.setParam("id_sys_const_list-pit_revenue_cost", value.id());
    }
    
    public DestinyPrimitive incomeAreszt() {
        return values.getPrimitive("income_areszt");
    }

    public void setIncomeAreszt(DestinyPrimitive value) {
        values.setParam("income_areszt", value);
    }
    
    public DestinyPrimitive oswImie() {
        return values.getPrimitive("osw_imie");
    }

    public void setOswImie(DestinyPrimitive value) {
        values.setParam("osw_imie", value);
    }
    
    public DestinyPrimitive netIncomeAktywizacja() {
        return values.getPrimitive("net_income_aktywizacja");
    }

    public void setNetIncomeAktywizacja(DestinyPrimitive value) {
        values.setParam("net_income_aktywizacja", value);
    }
    
    public DestinyPrimitive isPitR() {
        return values.getPrimitive("is_pit_r");
    }

    public void setIsPitR(DestinyPrimitive value) {
        values.setParam("is_pit_r", value);
    }
    
    public DestinyPrimitive depositTaxSpoleczne() {
        return values.getPrimitive("deposit_tax_spoleczne");
    }

    public void setDepositTaxSpoleczne(DestinyPrimitive value) {
        values.setParam("deposit_tax_spoleczne", value);
    }
    
    public DestinyPrimitive skladUbSpol() {
        return values.getPrimitive("sklad_ub_spol");
    }

    public void setSkladUbSpol(DestinyPrimitive value) {
        values.setParam("sklad_ub_spol", value);
    }
    
    public DestinyPrimitive netIncomeExempTaxWork() {
        return values.getPrimitive("net_income_exemp_tax_work");
    }

    public void setNetIncomeExempTaxWork(DestinyPrimitive value) {
        values.setParam("net_income_exemp_tax_work", value);
    }
    
    public DestinyPrimitive taxpayerPesel() {
        return values.getPrimitive("taxpayer_pesel");
    }

    public void setTaxpayerPesel(DestinyPrimitive value) {
        values.setParam("taxpayer_pesel", value);
    }
    
    public DestinyPrimitive depositTaxAktywizacja() {
        return values.getPrimitive("deposit_tax_aktywizacja");
    }

    public void setDepositTaxAktywizacja(DestinyPrimitive value) {
        values.setParam("deposit_tax_aktywizacja", value);
    }
    
    public DestinyPrimitive companyFirstname() {
        return values.getPrimitive("company_firstname");
    }

    public void setCompanyFirstname(DestinyPrimitive value) {
        values.setParam("company_firstname", value);
    }
    
    public DestinyPrimitive costWorkArt22() {
        return values.getPrimitive("cost_work_art22");
    }

    public void setCostWorkArt22(DestinyPrimitive value) {
        values.setParam("cost_work_art22", value);
    }
    
    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }
    
    /**
     * Cache for worker(); null until the first successful load.
     */
    private Worker worker = null;
    //Pobiera Worker
    public Worker worker()
    		throws DestinyGlobalException {
    	// The first call builds a Worker with the shared executor and loads it by idWorker(); each
    	// later call returns the cached object even if "id_worker" has since changed.
    	if (worker == null) {
    		Worker value = new Worker(null, executor);
    		value.getById(idWorker());
    		worker = value;
    	}
    	return worker;
    }
    
    /**
     * Writes only the worker's id under "id_worker"; the worker field is left as it is.
     */
    public void setWorker(Worker value) {
        values.setParam("id_worker", value.id());
    }
    
    public DestinyPrimitive incomeSpol() {
        return values.getPrimitive("income_spol");
    }

    public void setIncomeSpol(DestinyPrimitive value) {
        values.setParam("income_spol", value);
    }
    
    public DestinyPrimitive depositTaxSpol() {
        return values.getPrimitive("deposit_tax_spol");
    }

    public void setDepositTaxSpol(DestinyPrimitive value) {
        values.setParam("deposit_tax_spol", value);
    }
    
    public DestinyPrimitive companyTin() {
        return values.getPrimitive("company_tin");
    }

    public void setCompanyTin(DestinyPrimitive value) {
        values.setParam("company_tin", value);
    }
    
    public DestinyPrimitive incomeAutor() {
        return values.getPrimitive("income_autor");
    }

    public void setIncomeAutor(DestinyPrimitive value) {
        values.setParam("income_autor", value);
    }
    
    public DestinyPrimitive incomeAutorArt22() {
        return values.getPrimitive("income_autor_art22");
    }

    public void setIncomeAutorArt22(DestinyPrimitive value) {
        values.setParam("income_autor_art22", value);
    }
    
    public DestinyPrimitive companyFullname() {
        return values.getPrimitive("company_fullname");
    }

    public void setCompanyFullname(DestinyPrimitive value) {
        values.setParam("company_fullname", value);
    }
    
    /**
     * Fills the inherited correction-flag contract by reading the "is_correction" key directly.
     */
    @Override
    public DestinyPrimitive isCorrection() {
        return values.getPrimitive("is_correction");
    }

    @Override
    public void setIsCorrection(DestinyPrimitive value) {
        values.setParam("is_correction", value);
    }    
    
    public DestinyPrimitive costZlec() {
        return values.getPrimitive("cost_zlec");
    }

    public void setCostZlec(DestinyPrimitive value) {
        values.setParam("cost_zlec", value);
    }
    
    public DestinyPrimitive costAutor() {
        return values.getPrimitive("cost_autor");
    }

    public void setCostAutor(DestinyPrimitive value) {
        values.setParam("cost_autor", value);
    }
    
    public DestinyPrimitive taxpayerBirthdate() {
        return values.getPrimitive("taxpayer_birthdate");
    }

    public void setTaxpayerBirthdate(DestinyPrimitive value) {
        values.setParam("taxpayer_birthdate", value);
    }
    
    public DestinyPrimitive netIncomeFgsp() {
        return values.getPrimitive("net_income_fgsp");
    }

    public void setNetIncomeFgsp(DestinyPrimitive value) {
        values.setParam("net_income_fgsp", value);
    }
    
    public DestinyPrimitive depositTaxEmRent() {
        return values.getPrimitive("deposit_tax_em_rent");
    }

    public void setDepositTaxEmRent(DestinyPrimitive value) {
        values.setParam("deposit_tax_em_rent", value);
    }
    
    public DestinyPrimitive incomeZag() {
        return values.getPrimitive("income_zag");
    }

    public void setIncomeZag(DestinyPrimitive value) {
        values.setParam("income_zag", value);
    }
    
    public DestinyPrimitive netIncomeWork() {
        return values.getPrimitive("net_income_work");
    }

    public void setNetIncomeWork(DestinyPrimitive value) {
        values.setParam("net_income_work", value);
    }
    
    public DestinyPrimitive netIncomeSpoleczne() {
        return values.getPrimitive("net_income_spoleczne");
    }

    public void setNetIncomeSpoleczne(DestinyPrimitive value) {
        values.setParam("net_income_spoleczne", value);
    }
    
    public DestinyPrimitive netIncomeAreszt() {
        return values.getPrimitive("net_income_areszt");
    }

    public void setNetIncomeAreszt(DestinyPrimitive value) {
        values.setParam("net_income_areszt", value);
    }
    
    public DestinyPrimitive depositTaxZlec() {
        return values.getPrimitive("deposit_tax_zlec");
    }

    public void setDepositTaxZlec(DestinyPrimitive value) {
        values.setParam("deposit_tax_zlec", value);
    }
    
    public DestinyPrimitive incomeWork() {
        return values.getPrimitive("income_work");
    }

    public void setIncomeWork(DestinyPrimitive value) {
        values.setParam("income_work", value);
    }
    
    public DestinyPrimitive taxpayerLastname() {
        return values.getPrimitive("taxpayer_lastname");
    }

    public void setTaxpayerLastname(DestinyPrimitive value) {
        values.setParam("taxpayer_lastname", value);
    }
    
    public DestinyPrimitive depositTaxAutor() {
        return values.getPrimitive("deposit_tax_autor");
    }

    public void setDepositTaxAutor(DestinyPrimitive value) {
        values.setParam("deposit_tax_autor", value);
    }
    
    public DestinyPrimitive netIncomeEmRent() {
        return values.getPrimitive("net_income_em_rent");
    }

    public void setNetIncomeEmRent(DestinyPrimitive value) {
        values.setParam("net_income_em_rent", value);
    }
    
    public DestinyPrimitive incomeSpoleczne() {
        return values.getPrimitive("income_spoleczne");
    }

    public void setIncomeSpoleczne(DestinyPrimitive value) {
        values.setParam("income_spoleczne", value);
    }
    
    public DestinyPrimitive netIncomeAutor() {
        return values.getPrimitive("net_income_autor");
    }

    public void setNetIncomeAutor(DestinyPrimitive value) {
        values.setParam("net_income_autor", value);
    }
    
    public DestinyPrimitive depositTaxFgsp() {
        return values.getPrimitive("deposit_tax_fgsp");
    }

    public void setDepositTaxFgsp(DestinyPrimitive value) {
        values.setParam("deposit_tax_fgsp", value);
    }
    
    public DestinyPrimitive incomeWorkArt22() {
        return values.getPrimitive("income_work_art22");
    }

    public void setIncomeWorkArt22(DestinyPrimitive value) {
        values.setParam("income_work_art22", value);
    }
    
    public DestinyPrimitive incomeOther() {
        return values.getPrimitive("income_other");
    }

    public void setIncomeOther(DestinyPrimitive value) {
        values.setParam("income_other", value);
    }
    
    public DestinyPrimitive closeDate() {
        return values.getPrimitive("close_date");
    }

    public void setCloseDate(DestinyPrimitive value) {
        values.setParam("close_date", value);
    }
    
    /**
     * Raw status id read by isClosed(); setClosed() writes through setIdDeclarationStatus, so both
     * share this key.
     */
    public DestinyPrimitive idDeclarationStatus() {
        return values.getPrimitive("id_sys_const_list-declaration_status");
    }

    public void setIdDeclarationStatus(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-declaration_status", value);
    }
    
    /**
     * Same wrapping as taxpayerAddress(), but over the "company_address" array.
     */
    public TableDomainAddress companyAddress() {
        return new TableDomainAddress(values.getArrayParam("company_address"));
    }

    public void setCompanyAddress(TableDomainAddress value) {
        values.setParam("company_address", value.getArray());
    }
    
    /**
     * Cache for declarationStatus(); once set it is not cleared, including by setClosed().
     */
    private SysConstDeclarationStatus declarationStatus = null;
    //Pobiera SysConstDeclarationStatus
    public SysConstDeclarationStatus declarationStatus()
    		throws DestinyGlobalException {
    	// Loads the status object once via getById(idDeclarationStatus()); after setClosed() or
    	// setIdDeclarationStatus() the raw id changes, but an object already cached here keeps its
    	// earlier content.
    	if (declarationStatus == null) {
    		SysConstDeclarationStatus value = new SysConstDeclarationStatus(null, executor);
    		value.getById(idDeclarationStatus());
    		declarationStatus = value;
    	}
    	return declarationStatus;
    }
    
    /**
     * Stores value.id() under the declaration-status key, the same key isClosed() compares.
     */
    public void setDeclarationStatus(SysConstDeclarationStatus value) {
        values.setParam("id_sys_const_list-declaration_status", value.id());
    }
    
    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }
    
    public DestinyPrimitive totIncome() {
        return values.getPrimitive("tot_income");
    }

    public void setTotIncome(DestinyPrimitive value) {
        values.setParam("tot_income", value);
    }
    
    public DestinyPrimitive totCost() {
        return values.getPrimitive("tot_cost");
    }

    public void setTotCost(DestinyPrimitive value) {
        values.setParam("tot_cost", value);
    }
    
    public DestinyPrimitive totTax() {
        return values.getPrimitive("tot_tax");
    }

    public void setTotTax(DestinyPrimitive value) {
        values.setParam("tot_tax", value);
    }
    
    /**
     * Fills the inherited reference-id contract with the "edek_reference_id" key.
     */
    @Override
    public DestinyPrimitive edekReferenceId() {
        return values.getPrimitive("edek_reference_id");
    }

    @Override
    public void setEdekReferenceId(DestinyPrimitive value) {
        values.setParam("edek_reference_id", value);
    }
    
    /**
     * Each call wraps the array stored under "upo" in a new TableDomainUpo5_0.
     */
    public TableDomainUpo5_0 upo() {
        return new TableDomainUpo5_0(values.getArrayParam("upo"));
    }

    public void setUpo(DestinyArray upo) {
        values.setParam("upo", upo);
    }
    
    /**
     * Overload used by inherited code; it unwraps the domain object and delegates to the
     * DestinyArray setter, so both overloads write the same "upo" key.
     */
    @Override
    public void setUpo(TableDomainUpo5_0 upo) {
    	setUpo(upo.getArray());
    }
    
    @Override
    public boolean isSendOrBeingProcessedToEdeklaracje() {
    	// True when the document status equals any one of three fixed constants; every other
    	// value, including the one setObsolete() writes, gives false, and the status is read once
    	// per comparison.
    	return (edekDocumentStatus().asLong() == 8589934841L) || (edekDocumentStatus().asLong() == 8589934840L) || (edekDocumentStatus().asLong() == 8589934846L);
    }

    @Override
    public DestinyPrimitive edekDocumentStatus() {
        // Shared status key for isSendOrBeingProcessedToEdeklaracje(), isObsolete() and
        // setObsolete(); it is a separate column from the declaration status used by isClosed().
        return values.getPrimitive("id_sys_const_list-edek_document_status");
    }

    @Override
    public void setEdekDocumentStatus(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-edek_document_status", value);
    }
    
    @Override
    public DestinyPrimitive statusMsg() {
        return values.getPrimitive("status_msg");
    }
    
    @Override
    public void setStatusMsg(DestinyPrimitive value) {
        values.setParam("status_msg", value);
    }
    
    public DestinyPrimitive edekReceiptDate() {
        return values.getPrimitive("edek_receipt_date");
    }

    @Override
    public void setEdekReceiptDate(DestinyPrimitive value) {
        values.setParam("edek_receipt_date", value);
    }
    
    @Override
    public boolean isObsolete() {
    	// True only for the single constant that setObsolete() writes, so setObsolete() followed
    	// by isObsolete() returns true.
    	return (edekDocumentStatus().asLong() == 8589934854L);
    }

    //Identyfikator pliku eksportu zależny od wersji deklaracji
    @Override
    public DestinyPrimitive idSysFileExport() {
        // Picks the export id by reading declarationVersion() again for each test: every version
        // up to 19 shares one id, versions 20 to 23 each map to their own constant, and anything
        // higher falls through to 0L; for example version 21 fails the first two tests and returns
        // 8589934620L, while version 24 returns 0L.
        if (declarationVersion().asLong() <= 19)
            return new DestinyPrimitive(8589934605L);
        else if (declarationVersion().asLong() == 20)
        	return new DestinyPrimitive(8589934615L);
        else if (declarationVersion().asLong() == 21)
        	return new DestinyPrimitive(8589934620L);
        else if (declarationVersion().asLong() == 22)
        	return new DestinyPrimitive(8589934632L);
        else if (declarationVersion().asLong() == 23)
        	return new DestinyPrimitive(8589934634L);
        else return new DestinyPrimitive(0L);
    }
    
    @Override
    public String declarationName()
    {
    	// Concatenates year and taxpayer names with fixed Polish wording; for year Y, first name A
    	// and last name B the result is "PIT-11 za rok Y dla A B", and the text for each part is
    	// whatever asString() yields for that field.
    	return "PIT-11 za rok " + year().asString() + " dla " + taxpayerFirstname().asString() + " " + taxpayerLastname().asString();
    }
    
    @Override
    public void validate() throws DeclarationValidationException {
    	// Adds no checks of its own; validation is exactly what the superclass does, and any
    	// DeclarationValidationException comes from there.
    	super.validate();
    }
    
    /**
     * The start and end dates are turned into a year-based filter by the inherited
     * getWhereBuilderForYear, and getByFieldsAsList runs it, so the result holds records of that
     * year rather than only the exact period.
     */
    @Override
    public List<? extends EdeklaracjeSendable> selectForPeriod(DateTime startDate, DateTime endDate, DestinyManager manager) throws DestinyGlobalException
    {	
		//Obliczenie zakresu dla roku, w którym znajduje się podany okres
		StatementWhereBuilder whereBuilder = getWhereBuilderForYear(startDate, endDate);

		//Pobranie rekordów do wysyłki
		return getByFieldsAsList(whereBuilder);
    }
    
    public void setObsolete() {
    	// Writes the one status constant that isObsolete() checks, and the value is stored only in
    	// the values map.
    	setEdekDocumentStatus(new DestinyPrimitive(8589934854L));
    }
    
    public boolean isOpen() {
    	// Exact negation of isClosed(), so every declaration status other than the closed constant
    	// counts as open.
    	return !isClosed();
    }
    
    public boolean isClosed() {
    	// Closed means the declaration-status id equals one fixed constant, the same one
    	// setClosed() writes.
    	return idDeclarationStatus().asLong() == 8589935002L;
    }
    
    public void setClosed() {
    	// Changes only the raw declaration-status id; a SysConstDeclarationStatus already cached
    	// by declarationStatus() is not refreshed.
    	setIdDeclarationStatus(new DestinyPrimitive(8589935002L));
    }
}
