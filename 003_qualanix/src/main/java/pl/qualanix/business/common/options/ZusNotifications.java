/*
 * Holds one notification record as named entries in the values map inherited from DestinyOption,
 * read and written through getter and setter pairs keyed by fixed strings. Most entries are
 * DestinyPrimitive values. References to constant lists, a Country and a Worker are stored only as
 * ids; a matching method loads the referenced object through the executor on first use and keeps
 * it in a private field. Payer identification, family and the three addresses are stored as arrays
 * and wrapped in a new domain object on each read. A getter and its setter must use the same key
 * string, since that key is the only link between them.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainFamily;
import pl.qualanix.business.common.domains.TableDomainPayerIdentification;
import pl.qualanix.business.common.sysconst.SysConstIdentDocType;
import pl.qualanix.business.common.sysconst.SysConstKodWyrejestrZus;
import pl.qualanix.business.common.sysconst.SysConstSex;
import pl.qualanix.business.common.sysconst.SysConstZusNotificationTyp;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Keeps no state of its own beyond the seven lazily loaded lookup fields; every other accessor
 * goes straight to the inherited values map.
 */
public class ZusNotifications extends DestinyOption {
    /**
     * Passes the map and executor to DestinyOption, which supplies the values and executor fields
     * that every accessor below relies on.
     */
    public ZusNotifications(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    /**
     * Fixed name for this option type; ZusRaport follows the same pattern with its own name.
     */
    public String getOptionName() {
        return "zus_notifications";
    }
    
    /**
     * Reads the entry under podlega_dobr_chorob, the same key setPodlegaDobrChorob writes, so a
     * value set through the setter comes back through this getter; the other plain pairs in this
     * class work the same way with their own keys.
     */
    public DestinyPrimitive podlegaDobrChorob() {
        return values.getPrimitive("podlega_dobr_chorob");
    }
    
    public void setPodlegaDobrChorob(DestinyPrimitive value) {
        values.setParam("podlega_dobr_chorob", value);
    }
    public DestinyPrimitive zglZmianyKorekty() {
        return values.getPrimitive("zgl_zmiany_korekty");
    }
    
    public void setZglZmianyKorekty(DestinyPrimitive value) {
        values.setParam("zgl_zmiany_korekty", value);
    }
    public DestinyPrimitive dataDobrUbezpEmeryt() {
        return values.getPrimitive("data_dobr_ubezp_emeryt");
    }
    
    public void setDataDobrUbezpEmeryt(DestinyPrimitive value) {
        values.setParam("data_dobr_ubezp_emeryt", value);
    }
    public DestinyPrimitive firstName() {
        return values.getPrimitive("first_name");
    }
    
    public void setFirstName(DestinyPrimitive value) {
        values.setParam("first_name", value);
    }
    /**
     * The key wyrej_kor_z_ubezp is separate from wyrej_z_ubezp, which wyrejZUbezp reads, so the
     * two entries are stored and changed independently.
     */
    public DestinyPrimitive wyrejKorZUbezp() {
        return values.getPrimitive("wyrej_kor_z_ubezp");
    }
    
    public void setWyrejKorZUbezp(DestinyPrimitive value) {
        values.setParam("wyrej_kor_z_ubezp", value);
    }
    
    /**
     * The id lives under a key prefixed with id_sys_const_list-; this getter, its setter,
     * setKodWyrejestrZus and the loader below all share that exact key.
     */
    public DestinyPrimitive idKodWyrejestrZus() {
        return values.getPrimitive("id_sys_const_list-kod_wyrejestr_zus");
    }
    
    public void setIdKodWyrejestrZus(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-kod_wyrejestr_zus", value);
    }
    
    /**
     * Stays null until kodWyrejestrZus() first succeeds; nothing in this class resets it.
     */
    private SysConstKodWyrejestrZus kodWyrejestrZus = null;
    /**
     * Loads on the first call and then returns the held object; later calls do not read the id
     * again, so an id written afterwards by setIdKodWyrejestrZus or setKodWyrejestrZus does not
     * change the result.
     */
    public  SysConstKodWyrejestrZus kodWyrejestrZus() throws DestinyGlobalException {
        if(kodWyrejestrZus == null){
            // The lookup object gets no data map of its own, only this option's executor, so its
            // contents come from the getById call that follows.
            SysConstKodWyrejestrZus value = new SysConstKodWyrejestrZus(null, executor);
            // If getById throws DestinyGlobalException, the assignment below is skipped and the
            // field stays null, so the next call tries the load again.
            value.getById(idKodWyrejestrZus());
            kodWyrejestrZus = value;
        }
        return kodWyrejestrZus;
    }
    
    /**
     * Stores only value.id(), not the object, under the key idKodWyrejestrZus reads; value must be
     * non-null because id() is called on it, and the cached field is left as it is.
     */
    public void setKodWyrejestrZus(SysConstKodWyrejestrZus value) {
        values.setParam("id_sys_const_list-kod_wyrejestr_zus", value.id());
    }
    public DestinyPrimitive dataPowstObowUbezpSpol() {
        return values.getPrimitive("data_powst_obow_ubezp_spol");
    }
    
    public void setDataPowstObowUbezpSpol(DestinyPrimitive value) {
        values.setParam("data_powst_obow_ubezp_spol", value);
    }
    /**
     * family_name is a separate key from last_name, which lastName reads, so setting one does not
     * fill the other.
     */
    public DestinyPrimitive familyName() {
        return values.getPrimitive("family_name");
    }
    
    public void setFamilyName(DestinyPrimitive value) {
        values.setParam("family_name", value);
    }
    public DestinyPrimitive identDocNumber() {
        return values.getPrimitive("ident_doc_number");
    }
    
    public void setIdentDocNumber(DestinyPrimitive value) {
        values.setParam("ident_doc_number", value);
    }
    public DestinyPrimitive birthDate() {
        return values.getPrimitive("birth_date");
    }
    
    public void setBirthDate(DestinyPrimitive value) {
        values.setParam("birth_date", value);
    }
    
    public DestinyPrimitive idSex() {
        return values.getPrimitive("id_sys_const_list-sex");
    }
    
    public void setIdSex(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-sex", value);
    }
    
    private SysConstSex sex = null;
    /**
     * Same load-once pattern as kodWyrejestrZus, using the id under id_sys_const_list-sex.
     */
    public  SysConstSex sex() throws DestinyGlobalException {
        if(sex == null){
            SysConstSex value = new SysConstSex(null, executor);
            value.getById(idSex());
            sex = value;
        }
        return sex;
    }
    
    public void setSex(SysConstSex value) {
        values.setParam("id_sys_const_list-sex", value.id());
    }
    /**
     * prev_pesel is kept apart from pesel; the prev_ entries for name, birth date, tin and
     * document form a second set alongside the current ones.
     */
    public DestinyPrimitive pesel() {
        return values.getPrimitive("pesel");
    }
    
    public void setPesel(DestinyPrimitive value) {
        values.setParam("pesel", value);
    }
    public DestinyPrimitive podlegaDobrEmeryt() {
        return values.getPrimitive("podlega_dobr_emeryt");
    }
    
    public void setPodlegaDobrEmeryt(DestinyPrimitive value) {
        values.setParam("podlega_dobr_emeryt", value);
    }
    public DestinyPrimitive fillDate() {
        return values.getPrimitive("fill_date");
    }
    
    public void setFillDate(DestinyPrimitive value) {
        values.setParam("fill_date", value);
    }
    public DestinyPrimitive prevLastName() {
        return values.getPrimitive("prev_last_name");
    }
    
    public void setPrevLastName(DestinyPrimitive value) {
        values.setParam("prev_last_name", value);
    }
    public DestinyPrimitive dataWyrejestr() {
        return values.getPrimitive("data_wyrejestr");
    }
    
    public void setDataWyrejestr(DestinyPrimitive value) {
        values.setParam("data_wyrejestr", value);
    }
    public DestinyPrimitive prevBirthDate() {
        return values.getPrimitive("prev_birth_date");
    }
    
    public void setPrevBirthDate(DestinyPrimitive value) {
        values.setParam("prev_birth_date", value);
    }
    public DestinyPrimitive wyrejZUbezp() {
        return values.getPrimitive("wyrej_z_ubezp");
    }
    
    public void setWyrejZUbezp(DestinyPrimitive value) {
        values.setParam("wyrej_z_ubezp", value);
    }
    public DestinyPrimitive prevTin() {
        return values.getPrimitive("prev_tin");
    }
    
    public void setPrevTin(DestinyPrimitive value) {
        values.setParam("prev_tin", value);
    }
    public DestinyPrimitive lastName() {
        return values.getPrimitive("last_name");
    }
    
    public void setLastName(DestinyPrimitive value) {
        values.setParam("last_name", value);
    }
    public DestinyPrimitive zusInsuranceCode() {
        return values.getPrimitive("zus_insurance_code");
    }
    
    public void setZusInsuranceCode(DestinyPrimitive value) {
        values.setParam("zus_insurance_code", value);
    }
    public DestinyPrimitive kodOddzNfzObowZdrow() {
        return values.getPrimitive("kod_oddz_nfz_obow_zdrow");
    }
    
    public void setKodOddzNfzObowZdrow(DestinyPrimitive value) {
        values.setParam("kod_oddz_nfz_obow_zdrow", value);
    }
    public DestinyPrimitive kodOddzNfzDobrZdrow() {
        return values.getPrimitive("kod_oddz_nfz_dobr_zdrow");
    }
    
    public void setKodOddzNfzDobrZdrow(DestinyPrimitive value) {
        values.setParam("kod_oddz_nfz_dobr_zdrow", value);
    }
    
    
    
    /**
     * Each call wraps the current array entry in a new TableDomainPayerIdentification, so two
     * calls return two separate wrapper objects.
     */
    public TableDomainPayerIdentification payerIdentification() {
        return new TableDomainPayerIdentification(values.getArrayParam("payer_identification"));
    }
    
    /**
     * Stores the wrapper's getArray() result under payer_identification; the argument must be
     * non-null.
     */
    public void setPayerIdentification(TableDomainPayerIdentification payerIdentification) {
        values.setParam("payer_identification", payerIdentification.getArray());
    }
    public DestinyPrimitive prevIdentDocNumber() {
        return values.getPrimitive("prev_ident_doc_number");
    }
    
    public void setPrevIdentDocNumber(DestinyPrimitive value) {
        values.setParam("prev_ident_doc_number", value);
    }
    
    public DestinyPrimitive idPrevIdentDocType() {
        return values.getPrimitive("id_sys_const_list-prev_ident_doc_type");
    }
    
    public void setIdPrevIdentDocType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-prev_ident_doc_type", value);
    }
    
    private SysConstIdentDocType prevIdentDocType = null;
    /**
     * Uses the same type as identDocType but its own key and cache field, so the previous and
     * current document types are loaded and held separately.
     */
    public  SysConstIdentDocType prevIdentDocType() throws DestinyGlobalException {
        if(prevIdentDocType == null){
            SysConstIdentDocType value = new SysConstIdentDocType(null, executor);
            value.getById(idPrevIdentDocType());
            prevIdentDocType = value;
        }
        return prevIdentDocType;
    }
    
    public void setPrevIdentDocType(SysConstIdentDocType value) {
        // Writes only under the previous document type key; the entry read by identDocType is not
        // touched.
        values.setParam("id_sys_const_list-prev_ident_doc_type", value.id());
    }
    public DestinyPrimitive dataDobrUbezpChorob() {
        return values.getPrimitive("data_dobr_ubezp_chorob");
    }
    
    public void setDataDobrUbezpChorob(DestinyPrimitive value) {
        values.setParam("data_dobr_ubezp_chorob", value);
    }
    
    public DestinyPrimitive idIdentDocType() {
        return values.getPrimitive("id_sys_const_list-ident_doc_type");
    }
    
    public void setIdIdentDocType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-ident_doc_type", value);
    }
    
    private SysConstIdentDocType identDocType = null;
    public  SysConstIdentDocType identDocType() throws DestinyGlobalException {
        if(identDocType == null){
            SysConstIdentDocType value = new SysConstIdentDocType(null, executor);
            value.getById(idIdentDocType());
            identDocType = value;
        }
        return identDocType;
    }
    
    public void setIdentDocType(SysConstIdentDocType value) {
        values.setParam("id_sys_const_list-ident_doc_type", value.id());
    }
    public DestinyPrimitive prevPesel() {
        return values.getPrimitive("prev_pesel");
    }
    
    public void setPrevPesel(DestinyPrimitive value) {
        values.setParam("prev_pesel", value);
    }
    public DestinyPrimitive podlegaObowChorob() {
        return values.getPrimitive("podlega_obow_chorob");
    }
    
    public void setPodlegaObowChorob(DestinyPrimitive value) {
        values.setParam("podlega_obow_chorob", value);
    }
    public DestinyPrimitive zglDoUbezp() {
        return values.getPrimitive("zgl_do_ubezp");
    }
    
    public void setZglDoUbezp(DestinyPrimitive value) {
        values.setParam("zgl_do_ubezp", value);
    }
    
    /**
     * The method names say ZusZglTyp while the stored key says zus_notification_typ; only the key
     * string links this getter, its setter, setZusZglTyp and the loader.
     */
    public DestinyPrimitive idZusZglTyp() {
        return values.getPrimitive("id_sys_const_list-zus_notification_typ");
    }
    
    public void setIdZusZglTyp(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-zus_notification_typ", value);
    }
    
    /**
     * Held apart from the id entry and assigned only inside zusZglTyp().
     */
    private SysConstZusNotificationTyp zusZglTyp = null;
    public  SysConstZusNotificationTyp zusZglTyp() throws DestinyGlobalException {
        if(zusZglTyp == null){
            SysConstZusNotificationTyp value = new SysConstZusNotificationTyp(null, executor);
            value.getById(idZusZglTyp());
            zusZglTyp = value;
        }
        return zusZglTyp;
    }
    
    public void setZusZglTyp(SysConstZusNotificationTyp value) {
        values.setParam("id_sys_const_list-zus_notification_typ", value.id());
    }
    public DestinyPrimitive podlegaObowRent() {
        return values.getPrimitive("podlega_obow_rent");
    }
    
    public void setPodlegaObowRent(DestinyPrimitive value) {
        values.setParam("podlega_obow_rent", value);
    }
    
    /**
     * Unlike the constant-list ids, this key has no id_sys_const_list- prefix; country() and
     * setCountry use the same plain id_country key.
     */
    public DestinyPrimitive idCountry() {
        return values.getPrimitive("id_country");
    }
    
    public void setIdCountry(DestinyPrimitive value) {
        values.setParam("id_country", value);
    }
    
    private Country country = null;
    /**
     * Country is loaded the same way as the constant lists: built with a null map and the
     * executor, filled by getById, then kept.
     */
    public  Country country() throws DestinyGlobalException {
        if(country == null){
            Country value = new Country(null, executor);
            value.getById(idCountry());
            country = value;
        }
        return country;
    }
    
    /**
     * Stores value.id() under id_country; value must be non-null.
     */
    public void setCountry(Country value) {
        values.setParam("id_country", value.id());
    }
    public DestinyPrimitive podlegaObowEmeryt() {
        return values.getPrimitive("podlega_obow_emeryt");
    }
    
    public void setPodlegaObowEmeryt(DestinyPrimitive value) {
        values.setParam("podlega_obow_emeryt", value);
    }
    public DestinyPrimitive podlegaObowWypad() {
        return values.getPrimitive("podlega_obow_wypad");
    }
    
    public void setPodlegaObowWypad(DestinyPrimitive value) {
        values.setParam("podlega_obow_wypad", value);
    }
    public DestinyPrimitive secondName() {
        return values.getPrimitive("second_name");
    }
    
    public void setSecondName(DestinyPrimitive value) {
        values.setParam("second_name", value);
    }
    public DestinyPrimitive prevFirstName() {
        return values.getPrimitive("prev_first_name");
    }
    
    public void setPrevFirstName(DestinyPrimitive value) {
        values.setParam("prev_first_name", value);
    }
    
    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }
    
    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }
    
    private Worker worker = null;
    /**
     * Loads the Worker for id_worker once and keeps it; an id_worker set later through setIdWorker
     * or setWorker is not read again by this method.
     */
    public  Worker worker() throws DestinyGlobalException {
        if(worker == null){
            Worker value = new Worker(null, executor);
            value.getById(idWorker());
            worker = value;
        }
        return worker;
    }
    
    public void setWorker(Worker value) {
        values.setParam("id_worker", value.id());
    }
    
    /**
     * Returns a new TableDomainFamily over the family array on each call; setFamily writes the
     * array back from such a wrapper.
     */
    public TableDomainFamily family() {
        return new TableDomainFamily(values.getArrayParam("family"));
    }
    
    public void setFamily(TableDomainFamily family) {
        values.setParam("family", family.getArray());
    }
    public DestinyPrimitive podlegaDobrRent() {
        return values.getPrimitive("podlega_dobr_rent");
    }
    
    public void setPodlegaDobrRent(DestinyPrimitive value) {
        values.setParam("podlega_dobr_rent", value);
    }
    public DestinyPrimitive dataDobrUbezpRent() {
        return values.getPrimitive("data_dobr_ubezp_rent");
    }
    
    public void setDataDobrUbezpRent(DestinyPrimitive value) {
        values.setParam("data_dobr_ubezp_rent", value);
    }
    public DestinyPrimitive dataDobrUbezpZdrow() {
        return values.getPrimitive("data_dobr_ubezp_zdrow");
    }
    
    public void setDataDobrUbezpZdrow(DestinyPrimitive value) {
        values.setParam("data_dobr_ubezp_zdrow", value);
    }
    public DestinyPrimitive dataPowstObowUbezpZdrow() {
        return values.getPrimitive("data_powst_obow_ubezp_zdrow");
    }
    
    public void setDataPowstObowUbezpZdrow(DestinyPrimitive value) {
        values.setParam("data_powst_obow_ubezp_zdrow", value);
    }
    /**
     * address, register_address and mail_address hold three separate arrays of the same
     * TableDomainAddress shape; each getter wraps its own key and each setter writes only that
     * key.
     */
    public TableDomainAddress address() {
        return new TableDomainAddress(values.getArrayParam("address"));
    }
    
    public void setAddress(TableDomainAddress address) {
        values.setParam("address", address.getArray());
    }
    public TableDomainAddress registerAddress() {
        return new TableDomainAddress(values.getArrayParam("register_address"));
    }
    
    public void setRegisterAddress(TableDomainAddress address) {
        values.setParam("register_address", address.getArray());
    }
    public TableDomainAddress mailAddress() {
        return new TableDomainAddress(values.getArrayParam("mail_address"));
    }
    
    public void setMailAddress(TableDomainAddress address) {
        values.setParam("mail_address", address.getArray());
    }

    /**
     * Plain entry like the others; declaration_date is stored apart from fill_date.
     */
    public DestinyPrimitive declarationDate() {
        return values.getPrimitive("declaration_date");
    }
    
    public void setDeclarationDate(DestinyPrimitive value) {
        values.setParam("declaration_date", value);
    }
}
