/*
 * Wraps one decree_def record, where typed getters and setters read and write named fields of the
 * values map inherited from DestinyOption. Each of the four id fields that points at another
 * record has a companion method that loads that record through getById on first use. Document
 * type, sys option, decree title method and decree date are each cached in their own field after
 * the first successful lookup, while positions() queries its decree_def_pos detail rows afresh on
 * every call. The public long constants name fixed record ids.
 */
package pl.qualanix.business.common.decree.options;

import java.util.List;

import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.sysconst.SysConstDecreeDate;
import pl.qualanix.business.common.sysconst.SysConstDecreeTitleMethod;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DecreeDef extends DestinyOption {

    public static final long WYCIAG_BANK = 8589934601l;
    public static final long RAPORT_KAS = 8589934602l;
    public static final long WYCIAG_TERMINALOWY = 8589934603l;
    public static final long LISTY_PLAC = 8589934613l;
    public static final long FA_WEW = 8589934637l;
    public static final long KOMPENSATY = 8589934659l;

    public DecreeDef(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /** main
     *
     * @return
     */
    public DestinyPrimitive main() {
        return values.getPrimitive("main");
    }

    public void setMain(DestinyPrimitive value) {
        values.setParam("main", value);
    }

    /** id_document_type
     *
     * @return
     */
    public DestinyPrimitive idDocumentType() {
            return values.getPrimitive("id_document_type");
    }

    public void setIdDocumentType(DestinyPrimitive value) {
            values.setParam("id_document_type", value);
    }

    /** id_document_type
     *
     * @return @option idDocumentType
     */
    private DocumentType documentType = null;
    /**
     * Loads the DocumentType for id_document_type on the first call and returns the same object
     * afterwards; if getById throws, nothing is cached and the next call retries. setDocumentType
     * and setIdDocumentType write only the id, so an object already loaded here stays in place.
     */
    public DocumentType documentType() throws DestinyGlobalException {
        if (documentType == null) {
            DocumentType value = new DocumentType(null, executor);
            value.getById(idDocumentType());
            documentType = value;
        }
        return documentType;
    }


    public void setDocumentType(DocumentType value) {
            // Only value.id() is stored, so a null value fails on that call.
            values.setParam("id_document_type", value.id());
    }

    /** description_script
     *
     * @return
     */
    public DestinyPrimitive descriptionScript() {
        return values.getPrimitive("description_script");
    }

    public void setDescriptionScript(DestinyPrimitive value) {
        values.setParam("description_script", value);
    }

    /** description
     *
     * @return
     */
    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        values.setParam("description", value);
    }

    /** id_sys_option
     *
     * @return
     */
    public DestinyPrimitive idSysOption() {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive value) {
        values.setParam("id_sys_option", value);
    }

    /** id_sys_option
     *
     * @return @option idSysOption
     */
    private SysOption sysOption = null;
    /**
     * Follows the same lazy pattern as documentType(), keyed by id_sys_option, and fetches the
     * SysOption with this record's executor rather than a caller's.
     */
    public SysOption sysOption() throws DestinyGlobalException {
        if (sysOption == null) {
            SysOption value = new SysOption(null, executor);
            value.getById(idSysOption());
            sysOption = value;
        }
        return sysOption;
    }


    public void setSysOption(SysOption value) {
        values.setParam("id_sys_option", value.id());
    }

    /** metoda_kasowa
     *
     * @return
     */
    public DestinyPrimitive cashMetod() {
        return values.getPrimitive("cash_metod");
    }

    public void setCashMetod(DestinyPrimitive value) {
        values.setParam("cash_metod", value);
    }

    /** id_sys_const_list-metoda_tytulu
     *
     * @return
     */
    public DestinyPrimitive idDecreeTitleMethod() {
        return values.getPrimitive("id_sys_const_list-decree_title_method");
    }

    public void setIdDecreeTitleMethod(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-decree_title_method", value);
    }

    /** id_sys_const_list-metoda_tytulu
     *
     * @return @constList decreeTitleMethod
     */
    private SysConstDecreeTitleMethod decreeTitleMethod = null;
    /**
     * Looks up the title method constant from id_sys_const_list-decree_title_method and keeps it
     * after the first successful getById.
     */
    public SysConstDecreeTitleMethod decreeTitleMethod() throws DestinyGlobalException {
        if (decreeTitleMethod == null) {
            SysConstDecreeTitleMethod value = new SysConstDecreeTitleMethod(null, executor);
            value.getById(idDecreeTitleMethod());
            decreeTitleMethod = value;
        }
        return decreeTitleMethod;
    }


    public void setDecreeTitleMethod(SysConstDecreeTitleMethod value) {
            values.setParam("id_sys_const_list-decree_title_method", value.id());
    }

    /** nazwa
     *
     * @return
     */
    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    /** pos
     *
     * @return
     */
    public DestinyPrimitive pos() {
        return values.getPrimitive("pos");
    }

    public void setPos(DestinyPrimitive value) {
        values.setParam("pos", value);
    }

    /** Wymiar decree_def_pos
     *
     * @return
     */
    public List<DecreeDefPos> positions(DestinyManager manager) throws DestinyGlobalException {
        // Runs a new query on every call and caches nothing, passing decree_def as the master
        // table, decree_def_pos as the detail table, id_decree_def as the link column and this
        // record's id(). wrapArrayAsList then turns each returned row into a DecreeDefPos, and the
        // caller must supply the manager the statement needs.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        DestinyDBStatementResult positions = statement.selectRelatedDetailData(manager, "decree_def", "decree_def_pos", "id_decree_def", id(), "");
        return wrapArrayAsList(positions.getRows(), DecreeDefPos.class);
    }

    /** id_sys_const_list-decree_date
     *
     * @return
     */
    public DestinyPrimitive idDecreeDate() {
        return values.getPrimitive("id_sys_const_list-decree_date");
    }

    public void setIdDecreeDate(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-decree_date", value);
    }

    /** id_sys_const_list-decree_date
     *
     * @return @constList decreeDate
     */
    private SysConstDecreeDate decreeDate = null;
    /**
     * Uses the same lazy lookup as the other relation getters; setDecreeDate and setIdDecreeDate
     * change only the stored id, not an object already cached here.
     */
    public SysConstDecreeDate decreeDate() throws DestinyGlobalException {
        if (decreeDate == null) {
            SysConstDecreeDate value = new SysConstDecreeDate(null, executor);
            value.getById(idDecreeDate());
            decreeDate = value;
        }
        return decreeDate;
    }

    /** field_date
     *
     * @return
     */
    public DestinyPrimitive fieldDate() {
        return values.getPrimitive("field_date");
    }

    public void setFieldDate(DestinyPrimitive value) {
        values.setParam("field_date", value);
    }

    public void setDecreeDate(SysConstDecreeDate value) {
            // Writes value.id() into the same field as setIdDecreeDate, so a null value fails on
            // the id() call.
            values.setParam("id_sys_const_list-decree_date", value.id());
    }

    @Override
    public String getOptionName() {
        // The same name is passed as the master table in positions().
        return "decree_def";
    }
}
