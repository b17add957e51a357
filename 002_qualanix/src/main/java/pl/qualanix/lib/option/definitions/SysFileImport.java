/*
 * Typed accessors over the inherited values map of a "sys_file_import" option: each getter reads
 * one key and each setter writes it, so the map is the single stored state. Flags, paths and
 * reference ids are kept as DestinyPrimitive values. The import format and the two linked
 * SysOption records can also be fetched as objects, loaded through the executor on first request
 * and cached in fields. wrap() swaps in a new map and clears the import-format cache so that it
 * follows the new id.
 */
package pl.qualanix.lib.option.definitions;

import java.nio.charset.Charset;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponent;
import pl.qualanix.lib.option.definitions.sysconst.SysConstCharset;
import pl.qualanix.lib.option.definitions.sysconst.SysConstImportFileFormat;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysFileImport extends DestinyOption {

    /**
     * Wraps an already loaded value map together with the executor that the lazy loaders below
     * use.
     */
    public SysFileImport(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    /**
     * Builds the option from an id instead of a map by passing both to the parent constructor,
     * which declares DestinyGlobalException.
     */
    public SysFileImport(DestinyExecutor executor, DestinyPrimitive optionId) throws DestinyGlobalException {
        super(executor, optionId);
    }

    public DestinyPrimitive ignoreHeadlines() {
        return values.getPrimitive("ignore_headlines");
    }

    public void setIgnoreHeadlines(DestinyPrimitive ignoreHeadlines) {
        values.setParam("ignore_headlines", ignoreHeadlines);
    }

    @Override
    public String getOptionName() {
        return "sys_file_import";
    }

    /**
     * Calls the parent wrap first, then drops the cached import format, because that object was
     * loaded from the previous map's id. The sysOption and sysOptionPos caches are not cleared
     * here.
     */
    @Override
    public void wrap(DestinyMap values) {
        super.wrap(values);
        importFileFormat = null;
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive name) {
        values.setParam("name", name);
    }

    /**
     * Builds a new TableDomainImportComponent around the "components" array on each call, so a
     * caller that needs one instance should keep the returned object; setComponents stores a
     * wrapper's array under the same key.
     */
    public TableDomainImportComponent components() {
        return new TableDomainImportComponent(values.getArrayParam("components"), executor);
    }

    public void setComponents(TableDomainImportComponent components) {
        values.setParam("components", components.getArray());
    }

    /**
     * Same key that setImportFileFormat writes, so both setters feed importFileFormat().
     */
    public DestinyPrimitive idImportFileFormat() {
        return values.getPrimitive("id_sys_const_list-import_file_format");
    }

    public void setIdImportFileFormat(DestinyPrimitive id) {
        values.setParam("id_sys_const_list-import_file_format", id);
    }

    /**
     * Cache for importFileFormat(); null means not loaded yet, and wrap() resets it to null.
     */
    private SysConstImportFileFormat importFileFormat = null;

    /**
     * A fresh SysConstImportFileFormat is filled by getById with the stored id and only then
     * assigned, so if the lookup throws, the field stays null and the next call tries again.
     * Changing the id through either setter does not refresh a value that is already cached; only
     * wrap() clears it.
     */
    public SysConstImportFileFormat importFileFormat() throws DestinyGlobalException {
        if (importFileFormat == null) {
            SysConstImportFileFormat val = new SysConstImportFileFormat(null, executor);
            val.getById(idImportFileFormat());
            importFileFormat = val;
        }
        return importFileFormat;
    }

    /**
     * Stores only the object's id, not the object, so the cache behind importFileFormat() is left
     * as it was.
     */
    public void setImportFileFormat(SysConstImportFileFormat importFileFormat) {
        values.setParam("id_sys_const_list-import_file_format", importFileFormat.id());
    }

    public DestinyPrimitive dontAskForPath() {
        return values.getPrimitive("dont_ask_for_path");
    }

    public void setDontAskForPath(DestinyPrimitive dontAskForPath) {
        values.setParam("dont_ask_for_path", dontAskForPath);
    }

    public DestinyPrimitive filePath() {
        return values.getPrimitive("file_path");
    }

    public void setFilePath(DestinyPrimitive filePath) {
        values.setParam("file_path", filePath);
    }

    public DestinyPrimitive fileName() {
        return values.getPrimitive("file_name");
    }

    public void setFileName(DestinyPrimitive fileName) {
        values.setParam("file_name", fileName);
    }

    public DestinyPrimitive idCharset() {
        return values.getPrimitive("id_sys_const_list-charset");
    }

    public void setIdCharset(DestinyPrimitive idCharset) {
        values.setParam("id_sys_const_list-charset", idCharset);
    }

    /**
     * Reads the stored charset id as a long and maps it through SysConstCharset.getCharsetForValue
     * on every call; nothing is cached, so an id written by setIdCharset takes effect at once.
     */
    public Charset getCharset() {
        return SysConstCharset.getCharsetForValue(idCharset().asLong());
    }

    public DestinyPrimitive toBuffer() {
        return values.getPrimitive("to_buffer");
    }

    public void setToBuffer(DestinyPrimitive toBuffer) {
        values.setParam("to_buffer", toBuffer);
    }

    public DestinyPrimitive createCustomer() {
        return values.getPrimitive("create_customer");
    }

    public void setCreateCustomer(DestinyPrimitive createCustomer) {
        values.setParam("create_customer", createCustomer);
    }

    public DestinyPrimitive idSysOptionPos() {
        return values.getPrimitive("id_sys_option_pos");
    }

    public void setIdSysOptionPos(DestinyPrimitive sysOptionPos) {
        values.setParam("id_sys_option_pos", sysOptionPos);
    }

    /**
     * Cache for sysOptionPos(); unlike the import-format cache, wrap() leaves it in place.
     */
    private SysOption sysOptionPos = null;

    /**
     * Same lazy pattern as importFileFormat(): the SysOption is loaded by getById from
     * "id_sys_option_pos" and assigned only after the load returns.
     */
    public SysOption sysOptionPos() throws DestinyGlobalException {
        if (sysOptionPos == null) {
            SysOption val = new SysOption(null, executor);
            val.getById(idSysOptionPos());
            sysOptionPos = val;
        }
        return sysOptionPos;
    }

    public void setSysOptionPos(SysOption sysOptionPos) {
        values.setParam("id_sys_option_pos", sysOptionPos.id());
    }

    public DestinyPrimitive idSysOption() {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive sysOption) {
        values.setParam("id_sys_option", sysOption);
    }

    /**
     * Cache for sysOption(), kept apart from sysOptionPos even though both hold SysOption records;
     * set once and not cleared by wrap().
     */
    private SysOption sysOption = null;

    public SysOption sysOption() throws DestinyGlobalException {
        if (sysOption == null) {
            SysOption val = new SysOption(null, executor);
            val.getById(idSysOption());
            sysOption = val;
        }
        return sysOption;
    }

    public void setSysOption(SysOption sysOption) {
        values.setParam("id_sys_option", sysOption.id());
    }

    public DestinyPrimitive simpleImport() {
        return values.getPrimitive("simple_import");
    }

    public void setSimpleImport(DestinyPrimitive simpleImport) {
        values.setParam("simple_import", simpleImport);
    }

    public DestinyPrimitive idEdiSchema() {
        return values.getPrimitive("id_sys_const_list-edi_schema");
    }

    public void setIdEdiSchema(DestinyPrimitive ediSchema) {
        values.setParam("id_sys_const_list-edi_schema", ediSchema);
    }

    public DestinyPrimitive idVatRate() {
        return values.getPrimitive("id_vat_rate");
    }

    public void setIdVatRate(DestinyPrimitive vatRate) {
        values.setParam("id_vat_rate", vatRate);
    }

    public DestinyPrimitive retailerCustomer() {
        return values.getPrimitive("retailer_customer");
    }

    public void setRetailerCustomer(DestinyPrimitive retailerCustomer) {
        values.setParam("retailer_customer", retailerCustomer);
    }

    public DestinyPrimitive createGood() {
        return values.getPrimitive("create_good");
    }

    public void setCreateGood(DestinyPrimitive createGood) {
        values.setParam("create_good", createGood);
    }

    public DestinyPrimitive posWithoutGood() {
        return values.getPrimitive("pos_without_good");
    }

    public void setPosWithoutGood(DestinyPrimitive posWithoutGood) {
        values.setParam("pos_without_good", posWithoutGood);
    }


    public DestinyPrimitive goodByCode() {
        return values.getPrimitive("good_by_code");
    }

    public void setGoodByCode(DestinyPrimitive goodByCode) {
        values.setParam("good_by_code", goodByCode);
    }

    public DestinyPrimitive useExternalPrice() {
        return values.getPrimitive("use_external_price");
    }

    public void setUseExternalPrice(DestinyPrimitive useExternalPrice) {
        values.setParam("use_external_price", useExternalPrice);
    }

    public DestinyPrimitive todayDocDate() {
        return values.getPrimitive("today_doc_date");
    }

    public void setTodayDocDate(DestinyPrimitive todayDocDate) {
        values.setParam("today_doc_date", todayDocDate);
    }

}
