/*
 * Gives typed access to a sys_database option record. Scalar fields are primitives read from and
 * written to the inherited values map by key, and nested tables are wrapped in table domain
 * objects. The linked numeration and parent database records are loaded lazily through the
 * executor and cached per instance. Numeration values are kept as a one-element array under
 * db_numeration.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.option.definitions.domains.TableDomainCompany;
import pl.qualanix.lib.option.definitions.domains.TableDomainCompanyBiz;
import pl.qualanix.lib.option.definitions.domains.TableDomainCustomerRegistrationData;
import pl.qualanix.lib.option.definitions.domains.TableDomainParameters;
import pl.qualanix.lib.option.definitions.domains.TableDomainUserLicense;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysDatabase extends DestinyOption {

    public SysDatabase(DestinyMap data,DestinyExecutor executor) {
        super(data,executor);
    }

    /**
     * Builds a fresh wrapper around the stored parameters array on every call.
     */
    public TableDomainParameters parameters() {
        return new TableDomainParameters(values.getArrayParam("parameters"));
    }
    
    /**
     * Both overloads write the same parameters key; this one unwraps the domain to its array
     * first, so a null domain throws NullPointerException instead of storing null.
     */
    public void setParameters(TableDomainParameters value) {
        values.setParam("parameters", value.getArray());
    }
    
    public void setParameters(DestinyArray value) {
        values.setParam("parameters", value);
    }

    @Override
    public String getOptionName() {
        return "sys_database";
    }

    public DestinyPrimitive doNotCreateDb() {
        return values.getPrimitive("do_not_create_db");
    }

    public void setDoNotCreateDb(DestinyPrimitive value) {
        values.setParam("do_not_create_db", value);
    }

    public DestinyPrimitive lastSynch() {
        return values.getPrimitive("last_synch");
    }

    public void setLastSynch(DestinyPrimitive value) {
        values.setParam("last_synch", value);
    }

    public DestinyPrimitive databaseExists() {
        return values.getPrimitive("database_exists");
    }

    public void setDatabaseExists(DestinyPrimitive value) {
        values.setParam("database_exists", value);
    }

    /**
     * Inverts the stored do_not_create_db flag: true there gives false here, and false gives true.
     */
    public Boolean createDBAfterInsert() {
        return !doNotCreateDb().asBoolean();
    }

    public DestinyPrimitive idSysNumeration() {
        return values.getPrimitive("id_sys_numeration");
    }

    public void setIdSysNumeration(DestinyPrimitive value) {
        values.setParam("id_sys_numeration", value);
    }
    /**
     * Cache for the numeration record; it stays null until sysNumeration() first loads it.
     */
    private SysNumeration sysNumeration = null;

    /**
     * Loads the record by the current id_sys_numeration on the first call and reuses it
     * afterwards; a later setIdSysNumeration or setSysNumeration changes only the stored id, not
     * this cached object.
     */
    public SysNumeration sysNumeration() throws DestinyGlobalException {
        if (sysNumeration == null) {
            SysNumeration value = new SysNumeration(null, executor);
            value.getById(idSysNumeration());
            // Assigned only after getById returns, so if loading throws, the cache stays null and
            // the next call retries.
            sysNumeration = value;
        }
        return sysNumeration;
    }

    /**
     * Stores only the given record's id; the object itself is not cached, so sysNumeration() keeps
     * returning whatever it already holds.
     */
    public void setSysNumeration(SysNumeration value) {
        values.setParam("id_sys_numeration", value.id());
    }
    
    /**
     * Parametr: company_biz, przechowuje dane firmy w postaci tablicowej
     * 
     */
    public TableDomainCompanyBiz companyBiz() {
        // Returns a new domain around the current company_biz array on every call.
        return new TableDomainCompanyBiz(values.getArrayParam("company_biz"));
    }

    /**
     * Accepts any table domain, not only the company-business type that companyBiz() returns, and
     * stores its array under company_biz.
     */
    public void setCompanyBiz(DestinyTableDomain value) {
        values.setParam("company_biz", value.getArray());
    }

    /**
     * Parametr: cust_reg_data w tabeli: sys_database, przechowuje dane o
     * rejestracji
     * 
     */
    public void setCustomerRegData(TableDomainCustomerRegistrationData value) {
        values.setParam("cust_reg_data", value.getArray());
    }

    public TableDomainCustomerRegistrationData customerRegData() {
        return new TableDomainCustomerRegistrationData(values.getArrayParam("cust_reg_data"));
    }

    /**
     * Parametr: customer_license w tabeli: sys_database, przechowuje dane o
     * posiadanej licencji
     * 
     */
    public TableDomainUserLicense userLicense() {
        // The getter name differs from the stored key, which is customer_license.
        return new TableDomainUserLicense(values.getArrayParam("customer_license"));
    }

    public void setUserLicense(TableDomainUserLicense value) {
        values.setParam("customer_license", value.getArray());
    }
    
    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public void setPassword(DestinyPrimitive value) {
        values.setParam("password", value);
    }
 
    public void setLicense(DestinyPrimitive value) {
        values.setParam("license", value);
    }
    
    // tablica przechowująca dane firmy (TableDomainCompany)
    public TableDomainCompany company() {
        return new TableDomainCompany(values.getArrayParam("company"));
    }

    public void setCompany(TableDomainCompany value) {
        values.setParam("company", value.getArray());
    }
    
    // create_date
    public DestinyPrimitive createDate() {
        return values.getPrimitive("create_date");
    }

    public void setCreateDate(DestinyPrimitive value) {
        values.setParam("create_date", value);
    }

    // id_sys_database-parent : id
    public DestinyPrimitive idParent() {
        return values.getPrimitive("id_sys_database-parent");
    }

    public void setIdParent(DestinyPrimitive value) {
        values.setParam("id_sys_database-parent", value);
    }
    /**
     * Cache for the parent database record, filled by parent() in the same way as the numeration
     * cache.
     */
    private SysDatabase parent = null;

    /**
     * Loads the parent by idParent() once; later changes to id_sys_database-parent do not replace
     * the cached object.
     */
    public SysDatabase parent() throws DestinyGlobalException {
        if (parent == null) {
            SysDatabase value = new SysDatabase(null, executor);
            value.getById(idParent());
            parent = value;
        }
        return parent;
    }

    public void setParent(SysDatabase value) {
        values.setParam("id_sys_database-parent", value.id());
    }

    // password : string
    public DestinyPrimitive password() {
        return values.getPrimitive("password");
    }

    // db_id : string
    public DestinyPrimitive dbId() {
        return values.getPrimitive("db_id");
    }

    public void setDbId(DestinyPrimitive value) {
        values.setParam("db_id", value);
    }
    // name : string

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }
    // id_sys_database-parent : id

    public DestinyPrimitive idSysDatabaseParent() {
        // Reads the same key as idParent(), so both return the same value.
        return values.getPrimitive("id_sys_database-parent");
    }
    // is_mirror_db : boolean

    public Boolean isMirrorDatabase() {
        return values.getPrimitive("is_mirror_db").asBoolean();
    }
    // license

    public DestinyArray license() {
        return values.getArrayParam("license");
    }

    /**
     * Builds a numeration named db_numeration from this record: its numeration id comes from
     * id_sys_numeration and its number from db_id. Saved values are applied only when the record
     * has a db_numeration entry; otherwise no stored values are applied.
     */
    public Numeration getNumeration() {
        Numeration numeration = new Numeration("db_numeration");
        numeration.setIdSysNumeration(this.idSysNumeration());
        numeration.setNo(this.dbId());
        if(values.hasParameter("db_numeration")){
            // setNumeration stores a one-element array, so the values are read back from index 0.
            numeration.setValues(values.getArrayParam("db_numeration").getMap(0));
        }
        return numeration;
    }

    /**
     * Replaces any earlier db_numeration entry with a new array holding just this numeration's
     * values, which matches the index-0 read in getNumeration.
     */
    public void setNumeration(Numeration numeration) {
        DestinyArray numArray=new DestinyArray();
        numArray.addMapParam(numeration.getValues());
        values.setParam("db_numeration", numArray);
    }
    // key : string

    public DestinyPrimitive key() {
        return values.getPrimitive("key");
    }

    public void setKey(DestinyPrimitive value) {
        values.setParam("key", value);
    }

    // id_sys_database-reg : id
    public DestinyPrimitive idSysDatabaseReg() {
        return values.getPrimitive("id_sys_database-reg");
    }

    public void setidSysDatabaseReg(DestinyPrimitive value) {
        values.setParam("id_sys_database-reg", value);
    }
    public static final long ID_PLATFORM_DATABASE = 4294967297L;
    public static final Long COPY_EXISTING_DB = 1000008L;
    // id_sys_const_list-license_type: id

    public DestinyPrimitive idLicenseType() {
        return values.getPrimitive("id_sys_const_list-license_type");
    }

    public void setIdLicenseType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-license_type", value);
    }
}
