/*
 * Holds the EDI import settings as an option record whose values live in the inherited values map
 * under fixed string keys. Each plain getter reads one key as a DestinyPrimitive, and its setter
 * writes the same key. Four settings are ids of other records. For each of these, an object
 * accessor loads the record by id on its first call and caches it in a field, while the object
 * setter stores only that record's id.
 */
package pl.qualanix.business.common.importparser.edi;

import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ImportEdiDef extends DestinyOption {

    public static final long ID_OPTION = 8589934929l;

    /**
     * Wraps an existing data map; the other constructor loads the option by id and can throw
     * DestinyGlobalException.
     */
    public ImportEdiDef(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public ImportEdiDef(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        return "import_edi_def";
    }

    public DestinyPrimitive createCustomer() {
        return values.getPrimitive("create_customer");
    }

    public void setCreateCustomer(DestinyPrimitive val) {
        values.setParam("create_customer", val);
    }

    public DestinyPrimitive path() {
        return values.getPrimitive("path");
    }

    public void setPath(DestinyPrimitive val) {
        values.setParam("path", val);
    }

    public DestinyPrimitive idSysOptionPos() {
        return values.getPrimitive("id_sys_option_pos");
    }

    public void setIdSysOptionPos(DestinyPrimitive val) {
        values.setParam("id_sys_option_pos", val);
    }

    /**
     * Cache for sysOptionPos(). It stays null until the first call, after which the loaded
     * SysOption is reused for the life of this object.
     */
    private SysOption sysOptionPos = null;

    /**
     * Builds an empty SysOption and fills it through getById, using the id read from
     * id_sys_option_pos at that moment. Once cached, later changes to that id do not reload it.
     */
    public SysOption sysOptionPos() throws DestinyGlobalException {
        if (sysOptionPos == null) {
            SysOption val = new SysOption(null, executor);
            val.getById(idSysOptionPos());
            sysOptionPos = val;
        }
        return sysOptionPos;
    }

    /**
     * Writes only val.id() to the key. The sysOptionPos cache field is left as it is, so an object
     * already loaded keeps being returned.
     */
    public void setSysOptionPos(SysOption val) {
        values.setParam("id_sys_option_pos", val.id());
    }

    public DestinyPrimitive idSysOption() {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive val) {
        values.setParam("id_sys_option", val);
    }

    private SysOption sysOption = null;

    /**
     * Same lazy load as sysOptionPos(), using the id_sys_option key and its own cache field.
     */
    public SysOption sysOption() throws DestinyGlobalException {
        if (sysOption == null) {
            SysOption val = new SysOption(null, executor);
            val.getById(idSysOption());
            sysOption = val;
        }
        return sysOption;
    }

    public void setSysOption(SysOption val) {
        values.setParam("id_sys_option", val.id());
    }

    public DestinyPrimitive simpleImport() {
        return values.getPrimitive("simple_import");
    }

    public void setSimpleImport(DestinyPrimitive val) {
        values.setParam("simple_import", val);
    }

    /**
     * The schema id is stored under the key id_sys_const_list-edi_schema, which both
     * setIdEdiSchema and setEdiSchema write.
     */
    public DestinyPrimitive idEdiSchema() {
        return values.getPrimitive("id_sys_const_list-edi_schema");
    }

    public void setIdEdiSchema(DestinyPrimitive val) {
        values.setParam("id_sys_const_list-edi_schema", val);
    }

    private SysConstEdiSchema ediSchema = null;

    /**
     * Loads the entry by the stored schema id on first use and caches it, like the other object
     * accessors.
     */
    public SysConstEdiSchema ediSchema() throws DestinyGlobalException {
        if (ediSchema == null) {
            SysConstEdiSchema val = new SysConstEdiSchema(null, executor);
            val.getById(idEdiSchema());
            this.ediSchema = val;
        }
        return ediSchema;
    }

    public void setEdiSchema(SysConstEdiSchema val) {
        values.setParam("id_sys_const_list-edi_schema", val.id());
    }

    public DestinyPrimitive idVatRate() {
        return values.getPrimitive("id_vat_rate");
    }

    public void setIdVatRate(DestinyPrimitive val) {
        values.setParam("id_vat_rate", val);
    }

    private VatRate vatRate = null;

    /**
     * Resolves the id_vat_rate key to a VatRate on the first call; the result is then cached in
     * vatRate.
     */
    public VatRate vatRate() throws DestinyGlobalException {
        if (vatRate == null) {
            VatRate val = new VatRate(null, executor);
            val.getById(idVatRate());
            this.vatRate = val;
        }
        return vatRate;
    }

    public void setVatRate(VatRate val) {
        values.setParam("id_vat_rate", val.id());
    }

    public DestinyPrimitive retailerCustomer() {
        return values.getPrimitive("retailer_customer");
    }

    public void setRetailerCustomer(DestinyPrimitive val) {
        values.setParam("retailer_customer", val);
    }

    public DestinyPrimitive createGood() {
        return values.getPrimitive("create_good");
    }

    public void setCreateGood(DestinyPrimitive val) {
        values.setParam("create_good", val);
    }

    public DestinyPrimitive posWithoutGood() {
        return values.getPrimitive("pos_without_good");
    }

    public void setPosWithoutGood(DestinyPrimitive val) {
        values.setParam("pos_without_good", val);
    }

    public DestinyPrimitive goodByCode() {
        return values.getPrimitive("good_by_code");
    }

    public void setGoodByCode(DestinyPrimitive val) {
        values.setParam("good_by_code", val);
    }
}
